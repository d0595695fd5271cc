/*
 * Holds one page of commission orders as a list of DeductBean rows. Every value, the money
 * included, is kept as the text the server sent, so no rounding or number parsing happens here.
 */
package com.bravalio.susong.commissionorder;

import java.util.List;

/**
 * One page of commission orders.
 */
public class CommissionOrderModel {
    private List<DeductBean> deduct;

    public List<DeductBean> getDeduct() {
        return deduct;
    }

    public static class DeductBean {
        private String order_num;
        private String g_name;
        private String deduct_money;
        private String create_time;

        public String getOrder_num() {
            return order_num;
        }

        public String getG_name() {
            return g_name;
        }

        public String getDeduct_money() {
            return deduct_money;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
