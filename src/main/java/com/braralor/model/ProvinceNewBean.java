package com.braralor.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of the "province.json" asset, [{"name", "code", "cities": [{"name", "code"}]}],
 * shown in the two-level city picker (OptionsPickerView), which draws getPickerViewText().
 */
public class ProvinceNewBean implements IPickerViewData {
    private String name;
    private String code;
    private List<CitiesBean> cities;

    public String getCode() {
        return code;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CitiesBean implements IPickerViewData {
        private String name;
        private String code;

        public String getCode() {
            return code;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
