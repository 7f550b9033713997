/*
 * Copies settings from the Spring environment into static fields, so code that Spring does not
 * create can read them. Spring fills them by calling the setters on this component, and they stay
 * null until the context has started.
 */
package com.atguigu.gmallre.mock.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The mock settings, read as statics; filled from application.yml when Spring starts.
 */
@Component
public class AppConfig {

    public static String mock_clear_busi;
    public static String mock_clear_user;
    public static Integer mock_new_user;
    public static Integer user_session_count;
    public static Integer page_during_max_ms;
    // a percentage from 0 to 100
    public static Integer if_order_rate;

    /**
     * Spring does not inject into a static field directly, so it injects through an instance
     * setter that writes the static field.
     */
    @Value("${mock_clear_busi}")
    public void setMock_clear_busi(String value) {
        mock_clear_busi = value;
    }

    @Value("${mock_clear_user}")
    public void setMock_clear_user(String value) {
        mock_clear_user = value;
    }

    @Value("${mock_new_user}")
    public void setMock_new_user(Integer value) {
        mock_new_user = value;
    }

    @Value("${user_session_count}")
    public void setUser_session_count(Integer value) {
        user_session_count = value;
    }

    @Value("${page_during_max_ms}")
    public void setPage_during_max_ms(Integer value) {
        page_during_max_ms = value;
    }

    @Value("${if_order_rate}")
    public void setIf_order_rate(Integer value) {
        if_order_rate = value;
    }
}
