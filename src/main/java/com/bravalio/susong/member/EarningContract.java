/*
 * Pairs the earnings presenter, which loads data from two int arguments, with the view that shows
 * refreshed or appended results, errors and the end of loading.
 */
package com.bravalio.susong.member;

import com.bravalio.susong.base.BasePresenter;
import com.bravalio.susong.base.BaseView;

public interface EarningContract {
    interface Presenter extends BasePresenter {
        void getData(int paht, int type);
    }

    interface View extends BaseView<Presenter> {
        void error(String msg);
        void refreshData(EarningModel bean);
        void loadMoreData(EarningModel bean, int type);
        void loadmoreComplete();
    }
}
