/*
 * Builds userSessionCount UserStageChain runnables. All of them share one list of the Stage beans
 * and the same three services, taken from the application context. Spring sets the context through
 * ApplicationContextAware and it is kept in a static field, so produce also works on builder-made
 * instances, but only after the context has started.
 */
package com.atguigu.gmallre.mock.factory;

import com.atguigu.gmallre.mock.service.CartInfoService;
import com.atguigu.gmallre.mock.service.SkuInfoService;
import com.atguigu.gmallre.mock.service.UserInfoService;
import com.atguigu.gmallre.mock.stage.Stage;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the session chains, from the stage beans of the running Spring context.
 */
@Component
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserStageChainFactory implements ApplicationContextAware {

    /**
     * Static so that instances made with the builder, which Spring never configures, still reach
     * the context that Spring set on its own bean.
     */
    private static ApplicationContext context;

    Integer userSessionCount;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public List<UserStageChain> produce() {
        List<Stage> stageList = new ArrayList<>(context.getBeansOfType(Stage.class).values());
        UserInfoService userInfoService = context.getBean(UserInfoService.class);
        SkuInfoService skuInfoService = context.getBean(SkuInfoService.class);
        CartInfoService cartInfoService = context.getBean(CartInfoService.class);
        List<UserStageChain> userStageChainList = new ArrayList<>();
        // A null userSessionCount fails on unboxing here, and zero gives an empty list.
        for (int i = 0; i < userSessionCount; i++) {
            userStageChainList.add(new UserStageChain(stageList, userInfoService, skuInfoService, cartInfoService));
        }
        return userStageChainList;
    }
}
