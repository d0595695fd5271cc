/*
 * Hosts two income tabs in a ViewPager: a reward list and a commission list. initView looks up the
 * back text, tabs and pager by id. initEvent builds the title and fragment lists in matching
 * order, gives both to the pager adapter, links the tabs to the pager and selects the first page.
 * Tapping back finishes the activity.
 */
package com.bravalio.susong.income;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bravalio.susong.R;
import com.bravalio.susong.adapter.ShouRuiAdapter;
import com.bravalio.susong.base.BaseActivity;
import com.bravalio.susong.fragment.JiangliFragment;
import com.bravalio.susong.fragment.TuiGuangFragment;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeNewActivity extends BaseActivity {

    private TextView title_back;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ShouRuiAdapter shouRuiAdapter;
    private List<Fragment> fragments;
    private List<String> stringList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income_new;
    }

    @Override
    protected void initView() {
        title_back = (TextView) findViewById(R.id.title_back);
        tabLayout = (TabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        title_back.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        // Titles are added in the same order as the fragments below, so each index pairs a label
        // with its page.
        stringList = new ArrayList<>();
        stringList.add("奖励红包");
        stringList.add("推广收入");
        fragments = new ArrayList<>();
        fragments.add(new JiangliFragment());
        fragments.add(new TuiGuangFragment());
        shouRuiAdapter = new ShouRuiAdapter(getSupportFragmentManager(), fragments, stringList);
        viewPager.setAdapter(shouRuiAdapter);
        // Tabs are built from the pager's adapter, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;

        }

    }
}
