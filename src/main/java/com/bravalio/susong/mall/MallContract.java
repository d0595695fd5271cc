/*
 * Defines the mall screen's view and presenter: the presenter requests a page of goods, and the
 * view gets refreshed data, appended data or an error.
 */
package com.bravalio.susong.mall;

import com.bravalio.susong.store.StoreModel;

public interface MallContract {
    interface View{
        void refreshData(StoreModel storeModel);
        void loadMoreData(StoreModel storeModel, int totalPage);
        void error(String message);
    }

    interface Presenter{
        void getData(int toPageNum,int miniPrice);
    }
}
