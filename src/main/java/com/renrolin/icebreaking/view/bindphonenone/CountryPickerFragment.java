/*
 * A dialog fragment that shows a searchable list of countries with their dialling codes, reports
 * the tapped code to a listener and then closes. onViewCreated builds the views, attaches the
 * listeners and loads entries from a string array resource, turning each name into a pinyin key
 * and an index letter before sorting with CountrySortComparator. The countries list is shared by
 * the adapter, the search watcher and the click handler. Typing replaces the adapter's data with a
 * filtered copy, and a tap re-runs the same filter to map the position back to an entry. Without a
 * listener set through setListener, a tap only dismisses the dialog.
 */
package com.renrolin.icebreaking.view.bindphonenone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.adapter.CountrySortAdapter;
import com.renrolin.icebreaking.adapter.OnItemClickListener;
import com.renrolin.icebreaking.model.bean.CountrySortModel;
import com.renrolin.icebreaking.weiget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择国家码对话框
 */
public class CountryPickerFragment extends DialogFragment {

    /**
     * Full sorted country list. Search results are separate lists built from it, so this list is
     * not narrowed by filtering.
     */
    private List<CountrySortModel> countries;

    private com.renrolin.icebreaking.adapter.CountrySortAdapter adapter;

    private EditText searchEditText;

    private CountryFilter countryFilter;

    /**
     * Receives the selected code. If it is still null when an item is tapped, the selection is
     * dropped.
     */
    private CountrySelectListener listener;

    private CountrySortComparator pinyinComparator;

    private ImageView clearButton;

    private PinyinHelper pinyinHelper;

    String TAG="CountryFragment";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: bindListeners uses the adapter and views created by initViews, and
        // loadCountries fills the list the adapter already holds.
        initViews(view);
        bindListeners();
        loadCountries();
    }


    public void setListener(CountrySelectListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.coogame_country, container, false);
    }

    private void initViews(View view) {
        RecyclerView listView = view.findViewById(R.id.country_lv_list);
        searchEditText = view.findViewById(R.id.country_et_search);
        clearButton = view.findViewById(R.id.country_iv_cleartext);

        countries = new ArrayList<CountrySortModel>();
        pinyinComparator = new CountrySortComparator();
        countryFilter = new CountryFilter();
        pinyinHelper = new PinyinHelper();

        // The list is still empty at this point, so this sort has no effect; the real sort runs
        // after loadCountries fills it.
        Collections.sort(countries, pinyinComparator);
        // The adapter is built over the same list instance that loadCountries fills later.
        adapter = new CountrySortAdapter(getActivity(), countries);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adapter);
        listView.setNestedScrollingEnabled(false);
    }

    /**
     * 设置各种事件监听
     */
    private void bindListeners() {
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires the watcher below, which resets the adapter to the
                // full list as well.
                searchEditText.setText("");
                Collections.sort(countries, pinyinComparator);
                adapter.setData(countries);
            }
        });

        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                String keyWord = searchEditText.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }

                // An empty keyword shows the full list; any other keyword shows a newly built
                // filtered list.
                if (!TextUtils.isEmpty(keyWord)) {
                    List<CountrySortModel> filledData = countryFilter.filterCountries(keyWord, countries);
                    adapter.setData(filledData);
                } else {
                    adapter.setData(countries);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Adapter positions refer to whichever list is on screen, so the filter is re-run
                // on the current keyword to recover the entry. This relies on filterCountries
                // giving the same order over an unchanged countries list; for example, with
                // keyword "86", position 0 is the first entry whose code contains "86".
                String code = "";
                String keyword = searchEditText.getText().toString();
                if (keyword.length() <= 0) {
                   code = countries.get(position).countryNumber;
                } else {

                    List<CountrySortModel> filledData = countryFilter.filterCountries(keyword, countries);
                     code = filledData.get(position).countryNumber;
                }

                if (listener != null) {
                    listener.onCountrySelected(code);
                }
                dismiss();
            }
        });

    }

    /**
     * 加载国家列表
     */
    private void loadCountries() {
        // Each array item has the form name*code. Splitting on a literal asterisk gives the name
        // at index 0 and the code at index 1, so an item without an asterisk throws
        // ArrayIndexOutOfBoundsException.
        final String[] countriesDetails = getResources().getStringArray(R.array.country_code_list_ch);

        for (String country : countriesDetails) {
            String[] detailArray = country.split("\\*");
            String countryName = detailArray[0];
            String countryNumber = detailArray[1];
            String countrySortKey = pinyinHelper.toPinyin(countryName);
            CountrySortModel sortModel = new CountrySortModel(countryName, countryNumber, countrySortKey);

            // The index letter comes from the pinyin key. If that key is blank, the raw name is
            // tried instead, and if both are blank sortLetters stays null.
            String sort = countryFilter.getSortLetter(countrySortKey);
            if (sort == null) {
                sort = countryFilter.getSortLetter(countryName);
            }

            sortModel.sortLetters = sort;
            countries.add(sortModel);
        }
        // Sorts once all entries are built, then hands the same list to the adapter.
        Collections.sort(countries, pinyinComparator);
        adapter.setData(countries);
        Log.e(TAG,"changdu"+countries.size());

    }

}
