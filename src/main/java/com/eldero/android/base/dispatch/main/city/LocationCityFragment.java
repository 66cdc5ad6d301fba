/*
 * Lists the cities returned by the weather city URL for one resource id. On a tap it stores the
 * chosen name and code in BaseConfig's static fields and finishes the activity. The list starts
 * empty and fills when the request succeeds; network or parse failures show a bad-network toast.
 */
package com.eldero.android.base.dispatch.main.city;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eldero.android.R;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;
import com.eldero.android.product.view.widget.ProductTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 城市选择：点击城市后作为天气的城市并返回
 */
@ContentView(R.layout.weather_fragment)
public class LocationCityFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener {

	@ViewInject(R.id.titlebar)
	private ProductTitleBar titlebar;
	@ViewInject(R.id.weather_city)
	private View current;
	@ViewInject(R.id.weather_list)
	private ListView listView;
	private List<String> names = new ArrayList<String>();
	private List<String> codes = new ArrayList<String>();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// With no arguments the resource id is an empty string, not null.
		String resourceid = getArguments() != null ? getArguments().getString("resourceid", "") : "";
		titlebar.showTopView(R.color.white, 0, getString(R.string.city_title), R.color.product_main_color, 0);
		titlebar.setOnTopBackImgClickListener(this);
		// The layout's current-city view is hidden, so this screen shows only the fetched list.
		current.setVisibility(View.GONE);
		// The adapter reads the names list directly, so adding to that list and calling
		// notifyDataSetChanged is enough to show new rows.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Names and codes are appended together, so one position gives a matching name and
				// code.
				BaseConfig.CITYNAME = names.get(position);
				BaseConfig.CITYCODE = codes.get(position);
				getActivity().finish();
			}
		});
		x.http().get(new RequestParams(BaseRequestUrl.getInstance().getWeatherCityUrl(resourceid)), new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONArray array = new JSONObject(result).getJSONArray("city");
					for (int i = 0; i < array.length(); i++) {
						names.add(array.getJSONObject(i).optString("cityname"));
						codes.add(array.getJSONObject(i).optString("citycode"));
					}
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					// A malformed body or a missing city array goes through the same toast as a
					// network error.
					onError(e, false);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// The response can arrive after the fragment has left its activity; this check
				// avoids asking for a context it no longer has.
				if (getActivity() != null) {
					MyToast.getInstance().showToast(getString(R.string.bad_net), getActivity());
				}
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	@Override
	public void backPress(String key) {
		getActivity().finish();
	}
}
