/*
 * Lets the user pick a city from a sectioned list, a hot-city grid, a letter index bar or a search
 * box. initData reads the isShow, CityType and businessTypeFlag extras, builds the shared lists
 * and adapters, requests hot cities through CityService and starts a CityChooseRunnable thread.
 * loadCityList builds the full list as one hot pseudo-row followed by the database query result.
 * setupAdapter wraps that list in a CityAdapter, whose constructor fills letterPositions, the map
 * the index bar jumps with. A chosen city goes through selectCity, which either passes a flag
 * derived from the two type extras to saveCityType or returns the city to the caller.
 */
package com.welmerix.ui.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.data.CityDao;
import com.welmerix.adapter.CitySearchResultAdapter;
import com.welmerix.base.BaseActivity;
import com.welmerix.entity.EntityCity;
import com.welmerix.entity.EntityNewCity;
import com.welmerix.network.CityService;
import com.welmerix.util.DialogUtils;
import com.welmerix.view.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ViewInject;

/**
 * 选择城市控制器
 * 
 */
public class CityChooseActivity extends BaseActivity implements AbsListView.OnScrollListener {
	@ViewInject(R.id.listResultCities) ListView searchResultListView;
	@ViewInject(R.id.listViewAllCities) ListView allCitiesList;
	@ViewInject(R.id.letterListView) MyLetterListView indexBar;
	@ViewInject(R.id.textNoSearchResult) TextView noResultView;
	@ViewInject(R.id.editSearch) EditText searchEditText;
	@ViewInject(R.id.btnCancel) private Button cancelButton;
	@ViewInject(R.id.btnCancelEditText) ImageView cancelEditButton;
	@ViewInject(R.id.relativeLoadingDataLayout) RelativeLayout loadingLayout;
	@ViewInject(R.id.relativeSearchResult) RelativeLayout searchLayout;
	BaseAdapter cityAdapter;
	CitySearchResultAdapter resultAdapter;
	/**
	 * Maps each section label (an upper-case letter, "#" or "热门") to the list position of its
	 * first row. Every CityAdapter constructor rebuilds it from scratch.
	 */
	private HashMap<String, Integer> letterPositions;
	List<EntityNewCity> newCities;
	List<EntityCity> cities;
	List<EntityNewCity> cityResultList;
	com.welmerix.adapter.CityAdapter hotCityAdapter;
	private CityDao cityService;
	private Intent intent;
	private int pageIndex = 1;
	/**
	 * Set from the isShow extra and passed to the city query as its fromHot argument.
	 */
	boolean showHot = false;
	/**
	 * True once the user drags or flings the list, and false again after an index-bar touch.
	 */
	private boolean scrolling = false;
	/**
	 * Set by markReady in initData; onScroll reads newCities only while both this and scrolling
	 * are true.
	 */
	private boolean ready;
	private int cityType;
	private int businessType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		setContentView(R.layout.activity_city_choose);
		subTag = "城市选择页面";
		init();
	}

	@Override
	protected void initData() {
		showHot = intent.getBooleanExtra("isShow", false);
		cityType = intent.getIntExtra("CityType", 1);
		businessType = intent.getIntExtra("businessTypeFlag", 0);
		cityService = new CityDao(context);
		newCities = new ArrayList<>();
		cities = new ArrayList<>();
		hotCityAdapter = new com.welmerix.adapter.CityAdapter(context);
		// The hot-city grid adapter shares the cities list that setupAdapter later also hands to
		// CityAdapter, so both read the same entries.
		hotCityAdapter.setCities(cities);
		cityResultList = new ArrayList<>();

		indexBar.setOnTouchingLetterChangedListener(new LetterTouchListener());
		letterPositions = new HashMap<>();
		allCitiesList.setAdapter(cityAdapter);
		allCitiesList.setOnScrollListener(this);
		markReady();

		loadAllCities();
		new Thread(new CityChooseRunnable(this)).start();
		resultAdapter = new CitySearchResultAdapter(this, cityResultList);
		searchResultListView.setAdapter(resultAdapter);
	}

	@Override
	protected void initListener() {
		searchEditText.addTextChangedListener(new CitySearchWatcher(this));
		allCitiesList.setOnItemClickListener(new CityItemClickListener(this));
		searchResultListView.setOnItemClickListener(new CitySearchResultClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonReturn:
			finish();
			break;

		case R.id.btnCancelEditText:
			// Clearing the search text also hides the cancel button and the clear-text icon.
			searchEditText.setText("");
			cancelButton.setVisibility(View.GONE);
			cancelEditButton.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	final void loadCityList() {
		// The first row is a pseudo city with PinYin "0". sectionLetter turns that into the 热门
		// section, and getItemViewType gives position 0 the hot-city grid layout.
		EntityNewCity hot = new EntityNewCity();
		hot.Name = "热门";
		hot.PinYin = "0";
		newCities.add(hot);

		// Queries with an empty keyword and showHot as the fromHot flag, and the results follow
		// the hot row.
		List<EntityNewCity> results = searchCities("", showHot);
		newCities.addAll(results);

		setupAdapter(newCities, cities);
	}

	public void loadAllCities() {
		CityService.getInstance().getHotCityList(new HotCityCallback(this, this));
	}

	public List<EntityNewCity> searchCities(String keyword, boolean fromHot) {
		return cityService.queryCities(keyword, fromHot);
	}

	private void setupAdapter(List<EntityNewCity> newCities, List<EntityCity> cities) {
		cityAdapter = new CityAdapter(this, newCities, cities);
		// The CityAdapterSetter step is posted to run on the UI thread, so setupAdapter may be
		// called from a worker thread.
		runOnUiThread(new CityAdapterSetter(this));
	}

	/**
	 * Has two row kinds: position 0 is the hot-city grid, and every later position is a city row
	 * with an optional letter header.
	 */
	public class CityAdapter extends BaseAdapter {
        private List<EntityNewCity> items;
        List<EntityCity> cityItems;
        final CityChooseActivity activity = CityChooseActivity.this;
        final int itemTypeCount = 2;// 布局种类
        CityViewHolder viewHolder;
        private LayoutInflater inflater = null;

        CityAdapter(Context context, List<EntityNewCity> newCities, List<EntityCity> cities) {
            inflater = LayoutInflater.from(context);
            this.items = newCities;
            this.cityItems = cities;
            letterPositions = new HashMap<>();
            String[] sections = new String[newCities.size()];
            // A new section starts wherever an entry's label differs from the one before. For i =
            // 0 the previous label is a space, which no label equals, so the first entry always
            // opens a section. Example: PinYin values "0", "anqing", "aomen", "beijing" give 热门 →
            // 0, A → 1, B → 3. A label that reappears later is overwritten with the later start.
            for (int i = 0; i < newCities.size(); i++) {
                String currentName = sectionLetter(newCities.get(i).PinYin);
                String previousName = i - 1 >= 0 ? sectionLetter(newCities.get(i - 1).PinYin) : " ";
                if (!previousName.equals(currentName)) {
                    String section = sectionLetter(newCities.get(i).PinYin);
                    letterPositions.put(section, i);
                    sections[i] = section;
                }
            }
        }

        /**
         * 返回item种类
         *
         * @return 布局种类
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * 根据参数获得指定布局
         */
        @Override
        public int getItemViewType(int position) {
            if (position >= 1)
                return 1;
            return position;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            // The hot grid row is inflated anew on each call rather than recycled, and its grid is
            // bound to hotCityAdapter.
            if (type == 0) {
                convertView = inflater.inflate(R.layout.recent_city, null);
                GridView hotGridView = (GridView) convertView.findViewById(R.id.recent_city);
                hotGridView.setAdapter(hotCityAdapter);
                TextView hotHintText = (TextView) convertView.findViewById(R.id.recentHint);
                hotGridView.setOnItemClickListener(new HotCityItemClickListener(this));
                hotHintText.setText("热门城市");
            }else {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_item, null);
                    viewHolder = new CityViewHolder();
                    viewHolder.letterText = (TextView) convertView.findViewById(R.id.alpha);
                    viewHolder.nameText = (TextView) convertView.findViewById(R.id.textCityName);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (CityViewHolder) convertView.getTag();
                }
                // 从第二个位置开始
                if (position >= 1) {
                    viewHolder.nameText.setText(items.get(position).Name);
                    String currentName = sectionLetter(items.get(position).PinYin);
                    String previousName = position - 1 >= 0 ? sectionLetter(items.get(position - 1).PinYin) : " ";
                    if (!previousName.equals(currentName)) {
                        viewHolder.letterText.setVisibility(View.VISIBLE);
                        viewHolder.letterText.setText(currentName);
                    } else {
                        viewHolder.letterText.setVisibility(View.GONE);
                    }
                }

            }
            return convertView;
        }
        class CityViewHolder {
            TextView letterText;
            TextView nameText;

            private CityViewHolder() {}
        }
	}

	void loadCitiesByType(int cityType, String pageName) {
		EntityNewCity city;
		city = cityService.findCity(cityType, pageName);
		selectCity(city);
	}

	void selectCity(EntityNewCity city) {
		int cityFlag=0;
		// cityType 1 maps businessType 1, 2, 3 to flags 1, 2, 3, and cityType 2 maps them to 4, 5,
		// 6; any other businessType leaves the flag 0. Example: cityType 2 with businessType 3
		// gives flag 6. cityType 3 returns the city at once, and any other cityType does nothing.
		switch (cityType) {
		case 1:
			switch (businessType) {
			case 1:
				cityFlag=1;
				break;
			case 2:
				cityFlag=2;
				break;
			case 3:
				cityFlag=3;
				break;
			}
			saveCityType(city,cityFlag);
			break;
		case 2:
			switch (businessType) {
			case 1:
				cityFlag=4;
				break;
			case 2:
				cityFlag=5;
				break;
			case 3:
				cityFlag=6;
				break;
			}
			saveCityType(city, cityFlag);
			break;
		case 3:// 直接返回
			returnCity(city);
			break;
		}
	}

	private void saveCityType(EntityNewCity city, int cityType) {
	}

	private void returnCity(EntityNewCity city) {
		// The result carries "cityName" (SecondName, a space and Name) plus the city object itself
		// under "city".
		String cityName = city.SecondName + " " + city.Name;
		Intent intent = new Intent().putExtra("cityName", cityName).putExtra("city", city);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void markReady() {
		ready = true;
	}

	/**
	 * Returns the section label for a PinYin: "#" for null or blank, the upper-cased first
	 * character when it is a Latin letter, "热门" when the untrimmed value is exactly "0", and "#"
	 * otherwise. Examples: " beijing" gives "B", "0" gives 热门, "3d" gives "#".
	 */
	private String sectionLetter(String PinYin) {
		String result;
		if (PinYin == null) {
			result = "#";
		} else if (PinYin.trim().length() == 0) {
			result = "#";
		} else {
			char c = PinYin.trim().substring(0, 1).charAt(0);
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher(c + "").matches()) {// 判断是不是字母，
				result = (c + "").toUpperCase();
			} else if (PinYin.equals("0")) {
				result = "热门";
			} else {
				result = "#";
			}
		}
		return result;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a drag or fling sets the flag; going idle does not clear it.
		if (SCROLL_STATE_TOUCH_SCROLL == scrollState || SCROLL_STATE_FLING == scrollState) {
			scrolling = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrolling && ready) {
			String sectionName = newCities.get(firstVisibleItem).Name;
			String letterName = newCities.get(firstVisibleItem).PinYin;
			if (firstVisibleItem >= 1) {
				letterName.substring(0, 1).toUpperCase();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
    
    /**
     * 处理触摸事件
     *
     */
    private class LetterTouchListener implements MyLetterListView.LetterChangeListener {
        @Override
        public void onLetterTouched(String letter) {
            // Touching the index bar clears the scroll flag, then jumps the list to the section's
            // first row and toasts the letter. Letters with no section are ignored.
            scrolling = false;
            Integer position = letterPositions.get(letter);
            if (position != null) {
                allCitiesList.setSelection(position);
                DialogUtils.showShortToast(context, letter);
            }
        }
    }
}
