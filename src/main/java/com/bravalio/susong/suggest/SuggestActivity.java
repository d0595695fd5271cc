/*
 * Builds a three-page ViewPager of fragments with tab titles, then links the TabLayout to it and
 * jumps to the requested page. fragments and titles go to ShouRuiAdapter in the same order, so
 * adding a page means adding to both lists at the same index.
 */
package com.bravalio.susong.suggest;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bravalio.susong.R;
import com.bravalio.susong.adapter.ShouRuiAdapter;
import com.bravalio.susong.base.BaseActivity;
import com.bravalio.susong.suggest.consult.ConsultFragment;
import com.bravalio.susong.suggest.culture.CultureFragment;
import com.bravalio.susong.suggest.filed.FiledFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The three news lists (文化, 领域, 资讯) in tabs; opens on the CURRENT_PAGE extra.
 */
public class SuggestActivity extends BaseActivity {
    /** Int extra: the tab to open on (0 文化, 1 领域, 2 资讯). */
    public static final String CURRENT_PAGE = "current_page";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initView() {
        findViewById(R.id.title_back).setOnClickListener(this);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CultureFragment());
        fragments.add(new FiledFragment());
        fragments.add(new ConsultFragment());
        List<String> titles = Arrays.asList("文化", "领域", "资讯");
        ViewPager pager = (ViewPager) findViewById(R.id.suggest_viewpager);
        pager.setAdapter(new ShouRuiAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 2 with three pages keeps every page alive, so switching tabs never rebuilds
        // one.
        pager.setOffscreenPageLimit(2);
        ((TabLayout) findViewById(R.id.suggest_tab)).setupWithViewPager(pager);
        // Runs after setupWithViewPager so the tab strip follows the jump; a missing extra gives
        // 0, the first tab, and ViewPager clamps a value beyond 2 to the last page.
        pager.setCurrentItem(getIntent().getIntExtra(CURRENT_PAGE, 0));
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }
}
