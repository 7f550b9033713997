/*
 * Holds the user row that a session picks at random and keeps.
 */
package com.atguigu.gmallre.mock.bean;

import lombok.Data;

/**
 * A user (user_info).
 */
@Data
public class UserInfo {
    private Long id;
    private String name;
    private String phoneNum;
}
