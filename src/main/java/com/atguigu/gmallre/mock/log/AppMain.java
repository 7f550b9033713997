package com.atguigu.gmallre.mock.log;

import com.atguigu.mock.util.RandomNum;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * One log line: the common block with a start or a page, its actions and displays, and a time.
 */
@Data
@Builder
public class AppMain {
    AppCommon common;
    AppStart start;
    AppPage page;
    List<AppAction> actions;
    List<AppDisplay> displays;
    AppError err;
    Long ts;

    public void addAction(AppAction appAction) {
        // Created on first use, so a log built with no actions keeps actions null.
        if (actions == null) {
            actions = new ArrayList<>();
        }
        actions.add(appAction);
    }

    @Data
    @AllArgsConstructor
    public static class AppError {
        Integer error_code;
        String msg;
    }

    /**
     * Same name as the builder Lombok makes, so Lombok adds its fields and methods to this class.
     */
    public static class AppMainBuilder {
        /**
         * Marks about one log in twenty with an error.
         */
        public AppMainBuilder checkError() {
            // 5 out of 1 to 100 is one in twenty.
            if (RandomNum.getRandInt(1, 100) <= 5) {
                err = new AppError(RandomNum.getRandInt(1001, 4001), "request failed");
            }
            return this;
        }
    }
}
