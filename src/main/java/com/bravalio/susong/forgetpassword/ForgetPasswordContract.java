/*
 * Pairs a view and a presenter: the presenter takes a mobile number for code, and a mobile,
 * password and code for editPassword; the view is told of error messages, success, a countdown and
 * dialog show and close.
 */
package com.bravalio.susong.forgetpassword;

import com.bravalio.susong.base.BasePresenter;
import com.bravalio.susong.base.BaseView;

public interface ForgetPasswordContract {
    interface View extends BaseView<Presenter>{
        void error(String msg);
        void success();
        void downTime();
        void showDialog();
        void closeDialog();
    }
    interface Presenter extends BasePresenter{
        void code(String mobile);
        void editPassword(String mobile, String password, String code);
    }
}
