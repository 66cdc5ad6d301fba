/*
 * Shows a weather forecast list for the city stored in BaseConfig. onViewCreated sets up the title
 * bar and an adapter over the days list. Each onResume shows the city name, requests the forecast
 * for BaseConfig's city code and name, and refills days from the weather array. Tapping the city
 * name opens WrapFragmentActivity with type 10, and the back button finishes the activity.
 */
package com.eldero.android.base.weather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;
import com.eldero.android.product.view.widget.ProductTitleBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 天气：BaseConfig 中城市的天气预报，点击城市名选择城市
 */
@ContentView(R.layout.weather_fragment)
public class WeatherFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener {

	@ViewInject(R.id.titlebar)
	private ProductTitleBar titlebar;
	@ViewInject(R.id.weather_city)
	private TextView city;
	@ViewInject(R.id.weather_list)
	private ListView listView;
	/**
	 * days backs the adapter directly, so it is cleared and refilled in place before
	 * notifyDataSetChanged. Replacing the list object would leave the adapter showing the old one.
	 */
	private List<String> days = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private String resourceid;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// With no arguments or no resourceid, an empty string goes into the URL.
		resourceid = getArguments() != null ? getArguments().getString("resourceid", "") : "";
		titlebar.showTopView(R.color.white, 0, getString(R.string.weather_title), R.color.product_main_color, 0);
		titlebar.setOnTopBackImgClickListener(this);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, days);
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 从城市选择返回时按新城市刷新
		city.setText(BaseConfig.CITYNAME);
		String url;
		try {
			// The city name is URL-encoded as UTF-8, so characters outside ASCII or reserved in
			// URLs survive in the query.
			url = BaseRequestUrl.getInstance().getWeatherInfoUrl(resourceid, BaseConfig.CITYCODE, URLEncoder.encode(BaseConfig.CITYNAME, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			return;
		}
		x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONArray array = new JSONObject(result).getJSONArray("weather");
					// The list is cleared only after the weather array is found, so a reply
					// without one keeps the previous forecast.
					days.clear();
					for (int i = 0; i < array.length(); i++) {
						JSONObject day = array.getJSONObject(i);
						// Each row joins date, weather, temperature and wind with spaces; a
						// missing field becomes an empty string.
						days.add(day.optString("date") + " " + day.optString("weather") + " "
								+ day.optString("temp") + " " + day.optString("wind"));
					}
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					// A parse failure reuses onError, so bad data and network errors show the same
					// toast.
					onError(e, false);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// The request can finish after the fragment is detached. With no activity the
				// toast is skipped, since both getString and the toast need one.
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

	@Event(R.id.weather_city)
	private void cityClick(View v) {
		Intent intent = new Intent(getActivity(), WrapFragmentActivity.class);
		intent.putExtra("type", 10);
		// The fragment's own arguments are passed on, so the opened page receives the same
		// resourceid.
		intent.putExtra("bundle", getArguments());
		startActivity(intent);
	}

	/**
	 * Ignores the key and finishes the host activity.
	 */
	@Override
	public void backPress(String key) {
		getActivity().finish();
	}
}
