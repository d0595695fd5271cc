/*
 * Defines the two sides of the store screen: a presenter that fetches a page of data for an id,
 * and a view that receives first-page results, later pages, or an error message.
 */
package com.bravalio.susong.store;

import com.bravalio.susong.base.BasePresenter;
import com.bravalio.susong.base.BaseView;

public interface StoreContract {
    interface Presenter extends BasePresenter {
        void getData(int page,int id);
    }
    interface View extends BaseView<StoreContract.Presenter> {
        void refreshData(StoreModel model);
        void loadMoreData( StoreModel model, int page);
        void error(String string);
    }
}
