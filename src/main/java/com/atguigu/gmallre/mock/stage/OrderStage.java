/*
 * Turns the session's pending purchase into a saved order and a log entry for the trade page.
 * handle checks that the last page was a product detail page with a chosen SKU, or a cart page
 * with items. genOrder then builds the order lines and applies whichever is larger: the best
 * coupon reduction or the matching activity reduction. It writes the order, its status log, its
 * lines, and its coupon and activity records through the services. mainlog builds the trade-page
 * log from that order. All shared state lives in UserSession, whose last page id decides both the
 * order source and the logged previous page.
 */
package com.atguigu.gmallre.mock.stage;

import com.atguigu.gmallre.mock.bean.ActivityOrder;
import com.atguigu.gmallre.mock.bean.CartInfo;
import com.atguigu.gmallre.mock.bean.CouponInfo;
import com.atguigu.gmallre.mock.bean.CouponUse;
import com.atguigu.gmallre.mock.bean.OrderDetail;
import com.atguigu.gmallre.mock.bean.OrderInfo;
import com.atguigu.gmallre.mock.bean.SkuInfo;
import com.atguigu.gmallre.mock.config.AppConfig;
import com.atguigu.gmallre.mock.factory.UserSession;
import com.atguigu.gmallre.mock.log.AppAction;
import com.atguigu.gmallre.mock.log.AppCommon;
import com.atguigu.gmallre.mock.log.AppMain;
import com.atguigu.gmallre.mock.log.AppPage;
import com.atguigu.gmallre.mock.log.enums.ActionId;
import com.atguigu.gmallre.mock.log.enums.ItemType;
import com.atguigu.gmallre.mock.log.enums.PageId;
import com.atguigu.gmallre.mock.service.ActivityOrderService;
import com.atguigu.gmallre.mock.service.BaseProvinceService;
import com.atguigu.gmallre.mock.service.CartInfoService;
import com.atguigu.gmallre.mock.service.CouponInfoService;
import com.atguigu.gmallre.mock.service.CouponUseService;
import com.atguigu.gmallre.mock.service.LogService;
import com.atguigu.gmallre.mock.service.OrderDetailCouponService;
import com.atguigu.gmallre.mock.service.OrderDetailService;
import com.atguigu.gmallre.mock.service.OrderInfoService;
import com.atguigu.gmallre.mock.service.OrderStatusLogService;
import com.atguigu.gmallre.mock.service.SkuInfoService;
import com.atguigu.mock.util.RandomBox;
import com.atguigu.mock.util.RandomNum;
import com.atguigu.mock.util.RandomNumString;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("order")
public class OrderStage  implements Stage{
    private static final Logger log = LoggerFactory.getLogger(OrderStage.class);

    @Autowired
    SkuInfoService skuInfoService ;

    @Autowired
    BaseProvinceService baseProvinceService ;

    @Autowired
    OrderInfoService  orderInfoService;

    @Autowired
    OrderDetailService orderDetailService;

    @Autowired
    CartInfoService  cartInfoService;

    @Autowired
    CouponInfoService couponInfoService;

    @Autowired
    CouponUseService couponUseService;

    @Autowired
    OrderDetailCouponService orderDetailCouponService;

    @Autowired
    OrderStatusLogService orderStatusLogService;

    @Autowired
    ActivityOrderService activityOrderService;

    @Autowired
    LogService logService;

    /**
     * Used in handle to run a login check on the order log before that log is written.
     */
    @Autowired
    LoginStage loginStage;

    /**
     * 订单
     * 上一个页面为详情页,
     * 或者
     * 上一个页面为购物车
     * @return
     */
    public boolean handle(){
        // Ordering needs either a product chosen on the detail page or a non-empty cart on the cart
        // page; otherwise nothing is written and false is returned.
        if((UserSession.getLastPageId() == PageId.good_detail && UserSession.getBuyingSkuInfo()!=null) ||
           (UserSession.getLastPageId() == PageId.cart && UserSession.getCartList()!=null &&  UserSession.getCartList().size()>0))  {
            //生成订单
            OrderInfo orderInfo =  genOrder();
            //生成添加订单日志
            AppMain appMain =   mainlog(orderInfo );
            //检查被动需求是否有登录
            loginStage.checkLogin(appMain);
            //记录订单日志
            logService.doLog(appMain);
            //刷新session中保存 订单信息
            UserSession.setOrderInfo(orderInfo);
            //设定最后一步界面为支付页面
            UserSession.setLastPageId(PageId.trade);
            // The trade page id is set only after genOrder and mainlog have run, because both read
            // the previous page id from the session.
            return  true ;
        }else{
            log.debug("该用户:{}没有可下单的商品!",UserSession.getUserInfo().getId());
            return false ;
        }
    }

    /**
     * 订单按钮点击后的日志
     * @param orderInfo
     * @return
     */
    private AppMain mainlog(OrderInfo orderInfo) {
        AppCommon appCommon = UserSession.getAppCommon();

        List<OrderDetail>  orderDetailList =  orderInfo.getOrderDetailList();

        // SKU ids are collected in the order of the lines; SKU ids 3, 7 and 12 join into the item
        // string "3,7,12".
        List<Long> skuIdList = orderDetailList.stream()
                .map(orderDetail -> orderDetail.getSkuId()).collect(Collectors.toList());

        String skuIds = StringUtils.join(skuIdList, ",");

        // Stay time on the trade page is random, from 5000 ms up to the configured maximum.
        Integer durTime = RandomNum.getRandInt(5000,AppConfig.page_during_max_ms);

        AppPage appPage = AppPage.builder().last_page_id(UserSession.getLastPageId())
                .item(skuIds).item_type(ItemType.sku_ids)
                .during_time(durTime)
                .page_id(PageId.trade)
                .buildFinal();
        //更新日志时间
        UserSession.addTimeByDuringTime(appPage.getDuring_time());
        // Built after the session clock has moved forward, so ts is the order time plus the random
        // stay.
        AppMain appMain = AppMain.builder().common(appCommon).page(appPage)
                .ts(UserSession.getCurDateTime().getTime()).checkError().build();

        // A coupon action is added only when decideReduce put a coupon on the order; the activity
        // branch adds no action.
        if  (orderInfo.getCouponUse() !=null){
            AppAction couponAction = new AppAction(ActionId.get_coupon,ItemType.coupon_id,orderInfo.getCouponUse().getCouponId().toString());
            appMain.addAction(couponAction);
        }
        return appMain;
    }

    /**
     * 生成订单 纯java 生成订单相关对象
     * 如果上一个页面是商品详情 orderinfo 基于 skuinfo
     * 如果上一个页面是商品购物车 orderinfo 基于那些勾选的 cartinfo
     * @return
     */
    private OrderInfo genOrder() {
        // In the cart branch this list is used without a null check; handle enters that branch
        // only with a non-empty cart.
        List<CartInfo> cartList =  UserSession.getCartList();
        List<OrderDetail> orderDetailList = new ArrayList<>();
        if (UserSession.getLastPageId() == PageId.good_detail && UserSession.getBuyingSkuInfo()!=null) {
            SkuInfo skuInfo = UserSession.getBuyingSkuInfo();
            OrderDetail orderDetail =   genOrderDetailFromSku(skuInfo);
            orderDetailList.add(orderDetail);
        }else if (UserSession.getLastPageId() == PageId.cart && cartList.size()>0 ){
            // 生成   orderDetailList
            for (CartInfo cartInfo : cartList) {
                // Each cart line draws true with weight if_order_rate and false with the rest of
                // 100. A line is skipped only when the draw is false and it was already ordered,
                // so lines not yet ordered always join the order.
                boolean ifCart = RandomBox.builder().add(true, AppConfig.if_order_rate)
                        .add(false, 100 - AppConfig.if_order_rate).build().getRandBoolValue();
                if(!ifCart && cartInfo.getIsOrdered()==1){
                    continue;
                }
                OrderDetail orderDetail = genOrderDetailFromCart(cartInfo);
                orderDetailList.add(orderDetail);
                //把购物车的信息的isOrdered 和order_time更新
                cartInfo.setIsOrdered(1);
                // After the loop, the whole cart list is saved in batches of 100, including lines
                // that were skipped and left unchanged.
                cartInfo.setOrderTime(UserSession.getCurDateTime());
            }
            //购物车信息更新
            cartInfoService.saveOrUpdateBatch(cartList,100);
        }

        // The order header is first built with no coupon or activity; its totals are summed again
        // if decideReduce applies one.
        OrderInfo orderInfo = genOrderInfo(orderDetailList);

        //根据购物车的信息来寻找最优的优惠券
        CouponUse couponUse = tryCoupon(orderInfo );

        //根据购物车的信息来寻找匹配的活动
        ActivityOrder activityOrder = tryActivity(orderInfo );

        //看是 优惠券的优惠力度大 还是 活动的优惠力度大
        decideReduce(orderInfo, couponUse, activityOrder);

        // Saved before the lines, so each line takes the order's id as it stands after this save.
        orderInfoService.saveOrUpdate(orderInfo);

        orderStatusLogService.genOrderStatusLog(orderInfo);

        for (OrderDetail orderDetail : orderDetailList) {
            orderDetail.setOrderId(orderInfo.getId());
        }

        // Lines are written in batches of 10; after that, the coupon and activity records attached
        // by decideReduce are saved, each only if present.
        orderDetailService.saveOrUpdateBatch(orderDetailList,10);
        usingCoupon(orderInfo.getCouponUse());
        saveOrderActivity(orderInfo.getActivityOrder());
        return orderInfo ;
    }

    /**
     * 生成 orderinfo
     * @param orderDetailList
     * @return
     */
    private OrderInfo genOrderInfo(List<OrderDetail> orderDetailList) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOrderDetailList(orderDetailList);

        // The subject is read after the lines are attached to the order.
        String tradeInfo = orderInfo.getOrderSubject();

        orderInfo.setConsignee(UserSession.getUserInfo().getName());
        orderInfo.setConsigneeTel(UserSession.getUserInfo().getPhoneNum());
        orderInfo.setUserId(UserSession.getUserInfo().getId());
        orderInfo.setTradeBody(tradeInfo);
        orderInfo.setCreateTime(UserSession.getCurDateTime());
        // The refund window ends 7 days after creation; an order created on the 1st at 10:00 gives
        // the 8th at 10:00.
        orderInfo.setRefundableTime(DateUtils.addDays(UserSession.getCurDateTime(),7));
        orderInfo.setOrderStatus("1001");
        orderInfo.setPaymentWay("3501");
        orderInfo.setOutTradeNo(RandomNumString.getRandNumString(1, 9, 15, ""));
        // The province is the session's ar value parsed as an integer, so a non-numeric value
        // throws NumberFormatException.
        orderInfo.setProvinceId(Integer.valueOf(UserSession.getAppCommon().getAr()));
        orderInfo.sumOrderAmount();
        return orderInfo;
    }

    /**
     * 生成orderDetail 从购物车
     * @param cartInfo
     * @return
     */
    private OrderDetail genOrderDetailFromCart(CartInfo cartInfo) {
        OrderDetail orderDetail = new OrderDetail();

        // The SKU is looked up by id, but name, price and quantity come from the cart line, so the
        // line keeps the price stored in the cart.
        SkuInfo skuInfo = skuInfoService.getById(cartInfo.getSkuId(),true);
        orderDetail.setSkuInfo(skuInfo );

        orderDetail.setSkuId(cartInfo.getSkuId());
        orderDetail.setSkuName(cartInfo.getSkuName());
        orderDetail.setOrderPrice(cartInfo.getCartPrice());
        orderDetail.setSkuNum(cartInfo.getSkuNum());

        //活动和优惠券的分摊金额
        orderDetail.setSplitActivityAmount(BigDecimal.ZERO);
        // Both split amounts are set to zero before calcTotalAmount runs.
        orderDetail.setSplitCouponAmount(BigDecimal.ZERO);
        orderDetail.calcTotalAmount();
        orderDetail.setCreateTime(UserSession.getCurDateTime());

        return orderDetail ;
    }


    /**
     * 生成orderDetail 从sku
     * @param skuInfo
     * @return
     */
    private OrderDetail genOrderDetailFromSku(SkuInfo skuInfo) {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setSkuInfo(skuInfo );
        orderDetail.setSkuId(skuInfo.getId());
        orderDetail.setSkuName(skuInfo.getSkuName());
        orderDetail.setOrderPrice(skuInfo.getPrice());
        // Buying straight from the detail page always orders exactly one unit at the SKU's current
        // price.
        orderDetail.setSkuNum(1L);

        //活动和优惠券的分摊金额
        orderDetail.setSplitActivityAmount(BigDecimal.ZERO);
        orderDetail.setSplitCouponAmount(BigDecimal.ZERO);
        orderDetail.calcTotalAmount();
        orderDetail.setCreateTime(UserSession.getCurDateTime());

        return orderDetail ;
    }



    /**
     * 找出最优的优惠券
     */
    private CouponUse tryCoupon(OrderInfo orderInfo  ) {
       return  couponInfoService.takeBestCouponForOrder(orderInfo );

    }


    private ActivityOrder tryActivity(OrderInfo orderInfo ) {
       return activityOrderService.joinActivityForOrder( orderInfo ) ;
    }


    private void decideReduce(OrderInfo orderInfo, CouponUse couponUse, ActivityOrder activityOrder) {
        // Each side wins only with a strictly larger reduction or when the other is null. With a
        // coupon of 20 and an activity of 15, the coupon is taken. With equal amounts such as 10
        // and 10, neither branch runs and the order keeps no reduction. With both null, nothing
        // happens.
        if(couponUse!=null &&
                (activityOrder==null ||
                        couponUse.getReduceAmount().compareTo(activityOrder.getReduceAmount())>0)){
            if(activityOrder==null){
                log.debug("比较减免 couponUse({}) : activity(0.0)",couponUse.getReduceAmount() );
            }else {
                log.debug("比较减免 couponUse({}) : activity({})",couponUse.getReduceAmount(),activityOrder.getReduceAmount() );
            }

            takeCoupon(orderInfo,couponUse);
        }else if(activityOrder!=null &&
                    (couponUse==null ||
                    activityOrder.getReduceAmount().compareTo(couponUse.getReduceAmount())>0)){
            if(couponUse==null){
                log.debug("比较减免 couponUse(0.0) : activity({})",activityOrder.getReduceAmount() );
            }else {
                log.debug("比较减免 couponUse({}) : activity({})",couponUse.getReduceAmount(),activityOrder.getReduceAmount() );
            }
            joinActivity(orderInfo,activityOrder);
        }

        //分摊 还需要在三个保存位置进行 ( 减优惠优惠券（领取） 减活动优惠（参加活动后）  使用后在保存表  用来查询是否已经领取使用
    }

    /**
     * Attaches the chosen coupon to the order, reusing the user's existing record for the same
     * coupon id when there is one.
     */
    public void takeCoupon(OrderInfo orderInfo , CouponUse couponUse){
        //原领取记录
        List<CouponUse> couponUseExistsList = couponUseService.getCouponUseByUser(UserSession.getUserInfo().getId());
        if(couponUse!=null){
            CouponInfo couponInfo = couponUse.getCouponInfo();
            CouponUse couponUseExists = null;
            // Linear search over the user's records by coupon id; the first match is used.
            for (CouponUse  couponUseEveryExists : couponUseExistsList) {
                if(couponInfo.getId().equals(couponUseEveryExists.getCouponId())){
                    couponUseExists = couponUseEveryExists;
                    break;
                }
            }
            //从未领取过该优惠券
            if(couponUseExists==null){
                // With no earlier record, user, times and coupon id are filled in from the session
                // and the record is saved here.
                couponUse.setCouponStatus("1401");
                couponUse.setCreateTime(UserSession.getCurDateTime());
                couponUse.setGetTime(UserSession.getCurDateTime());
                couponUse.setUserId(UserSession.getUserInfo().getId());
                couponUse.setCouponId(couponInfo.getId());
                couponUse.setOrderInfo(orderInfo);
                couponUseService.save(couponUse);
            //已经领取过该优惠券
            }else{
                // With an earlier record, its id, times and user are copied, so the later
                // saveOrUpdate in usingCoupon writes to that same record.
                couponUse.setCouponStatus("1401");
                couponUse.setCreateTime(couponUseExists.getCreateTime());
                couponUse.setGetTime(couponUseExists.getGetTime());
                couponUse.setUserId(couponUseExists.getUserId());
                couponUse.setCouponId(couponUseExists.getCouponId());
                couponUse.setId(couponUseExists.getId());
                couponUse.setOrderInfo(orderInfo);
            }
            // The coupon is attached before splitAmount, and the order totals are summed after it,
            // so they reflect the split.
            orderInfo.setCouponUse(couponUse);
            couponUse.splitAmount();
            orderInfo.sumOrderAmount();
        }
    }

    public void usingCoupon(CouponUse couponUse){
        if(couponUse!=null){
            // Runs after the order and its lines are saved: it syncs from the order before saving
            // the coupon record, then syncs to the lines before saving the per-line coupon rows.
            couponUse.syncOrderInfo();
            couponUseService.saveOrUpdate(couponUse);

            couponUse.syncOrderDetail();
            orderDetailCouponService.saveOrUpdateBatch(couponUse.getOrderDetailCouponList());
        }
    }



    /**
     * Counterpart of takeCoupon for activities: attach, split, then re-sum the order totals;
     * saveOrderActivity writes the rows later.
     */
    public void joinActivity(OrderInfo orderInfo , ActivityOrder activityOrder ){
        if(activityOrder !=null ){
            orderInfo.setActivityOrder(activityOrder);
            activityOrder.splitAmount();
            orderInfo.sumOrderAmount();
        }
    }

    /**
     * Writes the per-line activity rows after syncing them; it does nothing when no activity was
     * applied.
     */
    public void saveOrderActivity(ActivityOrder activityOrder ){
        if(activityOrder !=null ){
            activityOrder.syncOrderDetail();
            activityOrderService.saveActivityOrderList(activityOrder.getOrderDetailActivityList());
        }

    }



}
