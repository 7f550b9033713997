/*
 * Produces lists of product displays for a page log through a hand-written Builder. pos_id and
 * max_size are set first, then buildList draws a count and numbers the displays from 1.
 */
package com.atguigu.gmallre.mock.log;

import com.atguigu.gmallre.mock.log.enums.ItemType;
import com.atguigu.mock.util.RandomNum;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * One product shown on a page.
 */
@Data
public class AppDisplay {
    ItemType item_type;
    String item;
    Integer order;
    Integer pos_id;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Both fields stay 0 if their setters are not called.
         */
        private int pos_id;
        private int max_size;

        public Builder pos_id(int pos_id) {
            this.pos_id = pos_id;
            return this;
        }

        public Builder max_size(int max_size) {
            this.max_size = max_size;
            return this;
        }

        /**
         * From 1 to max_size random sku displays at pos_id, in display order.
         */
        public List<AppDisplay> buildList() {
            List<AppDisplay> displayList = new ArrayList<>();
            // max_size should be at least 1. With max_size 4, the list holds between 1 and 4
            // displays.
            int size = RandomNum.getRandInt(1, max_size);
            for (int i = 1; i <= size; i++) {
                AppDisplay appDisplay = new AppDisplay();
                appDisplay.setItem_type(ItemType.sku_id);
                // Sku ids are drawn from 1 to 30, not read from sku_info.
                appDisplay.setItem(String.valueOf(RandomNum.getRandInt(1, 30)));
                // order follows the list position: the third display gets 3.
                appDisplay.setOrder(i);
                appDisplay.setPos_id(pos_id);
                displayList.add(appDisplay);
            }
            return displayList;
        }
    }
}
