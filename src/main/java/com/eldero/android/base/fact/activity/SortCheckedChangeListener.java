/*
 * Records the chosen category whenever a tab in the category radio group becomes checked. It
 * copies the tab's tag as a numeric id and its label into static fields of Fact_Revelation.
 */
package com.eldero.android.base.fact.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 选中的分类（标签的 tag 为分类 id）
 */
class SortCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private Fact_Revelation activity;

    SortCheckedChangeListener(Fact_Revelation activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton tab = (RadioButton) group.findViewById(checkedId);
        if (tab != null && tab.isChecked()) {
            // Tags hold SortEntity id strings, so a tag of "3" becomes sortId 3.
            Fact_Revelation.sortId = Integer.parseInt((String) tab.getTag());
            Fact_Revelation.sortName = tab.getText().toString();
        }
    }
}
