/*
 * Holds one action log entry. The three-argument constructor leaves extend1, extend2 and ts null
 * for callers that need only the action and its item.
 */
package com.atguigu.gmallre.mock.log;

import com.atguigu.gmallre.mock.log.enums.ActionId;
import com.atguigu.gmallre.mock.log.enums.ItemType;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One user action on a page.
 */
@Data
@AllArgsConstructor
public class AppAction {
    ActionId action_id;
    ItemType item_type;
    String item;
    String extend1;
    String extend2;
    Long ts;

    public AppAction(ActionId action_id, ItemType item_type, String item) {
        this(action_id, item_type, item, null, null, null);
    }
}
