package com.zenlaza.entity;

import java.util.List;

/**
 * Barrage settings: the colours a viewer can pick for a barrage.
 */
public class BarrageConfigEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<String> colors;

        public List<String> getColors() {
            return colors;
        }

        public void setColors(List<String> colors) {
            this.colors = colors;
        }
    }
}
