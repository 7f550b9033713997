package com.atguigu.gmallre.mock.log;

import com.atguigu.gmallre.mock.log.enums.ItemType;
import com.atguigu.gmallre.mock.log.enums.PageId;
import lombok.Builder;
import lombok.Data;

/**
 * One page view.
 */
@Data
@Builder
public class AppPage {
    PageId last_page_id;
    PageId page_id;
    ItemType item_type;
    String item;
    Integer during_time;
    String from_pos_id;
    String from_pos_seq;
    String refer_id;

    /**
     * Named like Lombok's builder, so Lombok completes this class and buildFinal can call its
     * build.
     */
    public static class AppPageBuilder {
        /**
         * Builds the page that ends a session's path, as given.
         */
        public AppPage buildFinal() {
            return build();
        }
    }
}
