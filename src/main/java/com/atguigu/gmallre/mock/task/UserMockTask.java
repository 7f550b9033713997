/*
 * Drives one mock run: optional clearing of business data, optional user generation, then building
 * user session chains and running them on a shared thread pool. The setup steps run in turn on the
 * calling thread, so clearing ends before users are generated and both end before any session
 * starts. The method returns only after a check finds no chain running or queued, and it destroys
 * the pool at that point.
 */
package com.atguigu.gmallre.mock.task;

import com.atguigu.gmallre.mock.config.AppConfig;
import com.atguigu.gmallre.mock.factory.ClearService;
import com.atguigu.gmallre.mock.factory.UserStageChain;
import com.atguigu.gmallre.mock.factory.UserStageChainFactory;
import com.atguigu.gmallre.mock.service.ActivityInfoService;
import com.atguigu.gmallre.mock.service.CouponInfoService;
import com.atguigu.gmallre.mock.service.UserInfoService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

@Component
public class UserMockTask {
    private static final Logger log = LoggerFactory.getLogger(UserMockTask.class);

    /**
     * mainTask destroys this pool when it finishes, so later work sent to it is rejected.
     */
    @Autowired
    ThreadPoolTaskExecutor poolExecutor;

    @Autowired
    ClearService clearService ;

    @Autowired
    UserInfoService userInfoService ;
    @Autowired
    ActivityInfoService activityInfoService;
    @Autowired
    CouponInfoService couponInfoService ;

    public void mainTask() {
        // Only the exact string "1" turns clearing on; any other value skips it.
        if (AppConfig.mock_clear_busi.equals("1")){
            log.info("---初始化清理业务数据----");
            clearService.clearBusi();
            log.info("--- 清理业务数据完成----");
        }

        // A count of 0 skips user generation.
        if (AppConfig.mock_new_user != 0) {
            log.info("---初始化用户数据处理 预计生成"+AppConfig.mock_new_user+"个用户----");
            // Existing users are cleared only when mock_clear_user is exactly "1".
            boolean ifClearUser = AppConfig.mock_clear_user.equals("1");
            userInfoService.genUserInfos(AppConfig.mock_new_user, ifClearUser);
            log.info("--- 处理用户数据完成----");
        }

        log.info("---初始化购物券和活动   ---");


        log.info("---初始化用户会话，预计初始化：" + AppConfig.user_session_count + " 个 ---");
        UserStageChainFactory userStageChainFactory = UserStageChainFactory.builder().
                userSessionCount(AppConfig.user_session_count).
                build();
        List<UserStageChain> userStageChainList = userStageChainFactory.produce();
        log.info("---初始化会话路径完成，开始多线程推演：" + userStageChainList.size() + "   ---");
        for (UserStageChain userStageChain : userStageChainList) {
            // execute hands the chain to the pool and returns at once, so this loop ends before
            // the chains do.
            poolExecutor.execute(userStageChain);
            log.debug("active+" + poolExecutor.getActiveCount());
        }

        // poll every second until no session chain is running or queued, then shut the pool down
        while (true) {
            try {
                Thread.sleep(1000L);
                log.info("---演算中...---");
                // Done when no chain is running and none waits in the queue, sampled once a second.
                if (poolExecutor.getActiveCount() == 0 && poolExecutor.getQueueSize() == 0) {
                    log.info("---演算完成  ---");
                    poolExecutor.destroy();
                    return;
                }

            } catch (InterruptedException e) {
                // An interrupt is only printed, and polling continues.
                e.printStackTrace();
            }

        }
    }

}
