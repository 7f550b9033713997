/*
 * Generates fake users. genUserInfo builds a random two-character name and an 11-digit phone
 * number starting with 13, then saves the user. genUserInfos calls it count times, first deleting
 * every user when asked.
 */
package com.atguigu.gmallre.mock.service;

import com.atguigu.gmallre.mock.bean.UserInfo;
import com.atguigu.gmallre.mock.mapper.UserInfoMapper;
import com.atguigu.mock.util.RandomNum;
import com.atguigu.mock.util.RandomNumString;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.spring.service.impl.ServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class UserInfoService extends ServiceImpl<UserInfoMapper, UserInfo> {

    private static final String[] FAMILY_NAMES = {"李", "王", "张", "刘", "陈", "杨", "赵", "黄"};
    private static final String[] GIVEN_NAMES = {"伟", "芳", "娜", "敏", "静", "强", "磊", "洋", "艳", "军"};

    /**
     * A new random user, saved, with its id set.
     */
    public UserInfo genUserInfo() {
        UserInfo userInfo = new UserInfo();
        // getRandInt includes both ends, so length - 1 is the last index; 8 family names and 10
        // given names give 80 possible names.
        userInfo.setName(FAMILY_NAMES[RandomNum.getRandInt(0, FAMILY_NAMES.length - 1)]
                + GIVEN_NAMES[RandomNum.getRandInt(0, GIVEN_NAMES.length - 1)]);
        // Nine digits, each 0 to 9, are joined with no delimiter after the 13 prefix, giving 11
        // characters.
        userInfo.setPhoneNum("13" + RandomNumString.getRandNumString(0, 9, 9, ""));
        save(userInfo);
        return userInfo;
    }

    /**
     * Generates count users, after emptying user_info when ifClear.
     */
    public void genUserInfos(Integer count, boolean ifClear) {
        if (ifClear) {
            // An empty QueryWrapper has no conditions, so every user row is deleted.
            remove(new QueryWrapper<>());
        }
        // count is unboxed here, so a null count throws; zero or a negative count generates
        // nothing.
        for (int i = 0; i < count; i++) {
            genUserInfo();
        }
    }
}
