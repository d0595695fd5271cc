/*
 * The View takes results through refreshData, loadMoreData or error; the Presenter's getData takes
 * a page and a refreshOrLoadmore int, which loadMoreData receives back.
 */
package com.bravalio.susong.payments;

import com.bravalio.susong.base.BasePresenter;
import com.bravalio.susong.base.BaseView;

public interface PaymentsContract {
    interface View extends BaseView<Presenter>{
        void refreshData(PaymentsModel data);
        void loadMoreData(PaymentsModel data,int refreshOrLoadmore);
        void error(String msg);
    }
    interface Presenter extends BasePresenter{
        /**
         * 获取指定页的数据
         * @param page
         */
        void getData(int page,int refreshOrLoadmore);
    }

}
