package cn.evvibex.lunch.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import cn.evvibex.lunch.BaseDialog;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.bean.City;
import cn.evvibex.lunch.bean.County;
import cn.evvibex.lunch.bean.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, city and county in three columns. Changing a column resets the columns below
 * it to the first entry of the new choice. 确定 reports the three choices (a level without entries
 * gives null) and closes the dialog; 取消 only closes it.
 */
public class CityPickerDialog extends BaseDialog {

    public interface onCityPickedListener {
        void onPicked(Province selectProvince, City selectCity, County selectCounty);
    }

    private List<Province> provinces;
    private List<City> cities = new ArrayList<City>();
    private List<County> counties = new ArrayList<County>();
    private onCityPickedListener listener;

    private NumberPicker np_province;
    private NumberPicker np_city;
    private NumberPicker np_county;

    /**
     * The first entries are selected at start; the callers give no province, city or county.
     */
    public CityPickerDialog(Activity activity, List<Province> provinces, Province province, City city, County county, onCityPickedListener listener) {
        super(activity);
        this.provinces = provinces != null ? provinces : new ArrayList<Province>();
        this.listener = listener;

        setContentView(R.layout.dialog_city_picker);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        np_province = (NumberPicker) findViewById(R.id.np_province);
        np_city = (NumberPicker) findViewById(R.id.np_city);
        np_county = (NumberPicker) findViewById(R.id.np_county);
        np_province.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np_city.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np_county.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        String[] names = new String[this.provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = this.provinces.get(i).getAreaName();
        }
        setValues(np_province, names);
        updateCities();

        np_province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCities();
            }
        });
        np_city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCounties();
            }
        });

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Province selectProvince = CityPickerDialog.this.provinces.isEmpty() ? null : CityPickerDialog.this.provinces.get(np_province.getValue());
                City selectCity = cities.isEmpty() ? null : cities.get(np_city.getValue());
                County selectCounty = counties.isEmpty() ? null : counties.get(np_county.getValue());
                dismiss();
                if (CityPickerDialog.this.listener != null) {
                    CityPickerDialog.this.listener.onPicked(selectProvince, selectCity, selectCounty);
                }
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Refills the city column from the selected province, its first city selected.
     */
    private void updateCities() {
        cities = new ArrayList<City>();
        if (!provinces.isEmpty() && provinces.get(np_province.getValue()).getCities() != null) {
            cities = provinces.get(np_province.getValue()).getCities();
        }
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getAreaName();
        }
        setValues(np_city, names);
        updateCounties();
    }

    /**
     * Refills the county column from the selected city, its first county selected.
     */
    private void updateCounties() {
        counties = new ArrayList<County>();
        if (!cities.isEmpty() && cities.get(np_city.getValue()).getCounties() != null) {
            counties = cities.get(np_city.getValue()).getCounties();
        }
        String[] names = new String[counties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = counties.get(i).getAreaName();
        }
        setValues(np_county, names);
    }

    /**
     * An empty list shows one blank row, and the first row is selected. The old displayed values
     * are cleared first, because NumberPicker rejects a max value beyond the current displayed
     * values.
     */
    private static void setValues(NumberPicker picker, String[] names) {
        if (names.length == 0) names = new String[]{""};
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(false);
        picker.setValue(0);
    }
}
