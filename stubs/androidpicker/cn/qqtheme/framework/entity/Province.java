// Stand-in for AndroidPicker, which no registry serves: a province of the address data (city.json), with its cities and their counties.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    public String areaId;
    public String areaName;
    public List<City> cities = new ArrayList<>();

    public static class City {
        public String areaId;
        public String areaName;
        public List<County> counties = new ArrayList<>();

        public String getName() {
            return areaName;
        }
    }

    public static class County {
        public String areaId;
        public String areaName;

        public String getName() {
            return areaName;
        }
    }

    public String getName() {
        return areaName;
    }
}
