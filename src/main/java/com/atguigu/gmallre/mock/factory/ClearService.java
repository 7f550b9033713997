package com.atguigu.gmallre.mock.factory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Empties the business tables a run writes; users and the seeded tables stay.
 */
@Service
public class ClearService {

    /**
     * Only these constant names reach the SQL, since a table name cannot be a bound parameter.
     */
    private static final String[] BUSI_TABLES = {"order_info", "order_detail", "order_status_log", "cart_info",
            "coupon_use", "order_detail_coupon", "order_detail_activity"};

    @Autowired
    JdbcTemplate jdbcTemplate;

    public void clearBusi() {
        // A failing TRUNCATE throws and stops the loop, so the later tables keep their rows.
        for (String table : BUSI_TABLES) {
            jdbcTemplate.execute("TRUNCATE TABLE " + table);
        }
    }
}
