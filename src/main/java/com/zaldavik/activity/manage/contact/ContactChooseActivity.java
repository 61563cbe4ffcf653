/*
 * Shows the device's local contacts in a list sorted by pinyin initial, with sticky letter
 * headers, a letter side bar and a live search box. The contact the user taps is returned to
 * whoever listens on RxBus. processLogic asks the UserPresenter for local contacts; onSuccess tags
 * each one with its initial letter, sorts them and keeps the full list in mDateListAll as the
 * source for every later filter. The side bar scrolls to the adapter's first position for a
 * letter, and each text change rebuilds the shown list from mDateListAll. Tapping an item posts a
 * ContactEvent and closes the screen.
 */
package com.zaldavik.activity.manage.contact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.manage.ContactChooseListAdapter;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.model.event.ContactEvent;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.SortModel;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.RxBus;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.contact.PinyinComparator;
import com.zaldavik.utils.contact.PinyinUtils;
import com.zaldavik.views.TitleItemDecoration;
import com.zaldavik.views.WaveSideBar;
import com.zaldavik.views.text.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactChooseActivity extends BaseActivity implements IUserContract.View {
    private ImageView ivBack;
    private TextView tvTitleName;
    private WaveSideBar mSideBar;
    private RecyclerView mRecyclerView;
    private ClearEditText mClearEditText;
    /**
     * Holds the list currently loaded from the presenter; initAdapter builds the adapter and
     * header decoration on it, and each load replaces it.
     */
    private List<SortModel> mDateList = new ArrayList<>();
    private ContactChooseListAdapter mAdapter;
    private PinyinComparator mComparator;
    private TitleItemDecoration mDecoration;
    private LinearLayoutManager manager;
    /**
     * Holds the unfiltered, sorted contacts; filterData always starts from here, so clearing the
     * search restores the full list.
     */
    private List<SortModel> mDateListAll = new ArrayList<>();
    private static final String TAG = "ContactChooseActivity";
    private IUserContract.Presenter userPresenter;
    public static final int REQ_CODE_CONTACT = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_choose;


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_left);
        tvTitleName = findViewById(R.id.tv_title);
        mSideBar = (WaveSideBar) findViewById(R.id.sideBar);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Creates mAdapter and mDecoration, which the listeners, onSuccess and filterData all use.
        initAdapter();

    }

    @Override
    protected void setListener() {
        //设置右侧触摸监听
        mSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {

            @Override
            public void onLetterChange(String letter) {
                // 该字母首次出现的位置
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                // A result of -1 means no shown item has that initial, for example touching a
                // letter with no matching names, so the list stays where it is.
                if (position != -1) {
                    // An offset of 0 puts the first item of the group at the top of the list.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        // 根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivBack.setOnClickListener(v -> finish());

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data rather than mDateList, so the
                // position matches what is on screen even while a filter is active.
                RxBus.getInstance().post(new MsgEvent(new ContactEvent(mAdapter.getData().get(position).getName(), mAdapter.getData().get(position).getNumber())));

                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mComparator = new PinyinComparator();
        userPresenter = new UserPresenter(this);
        userPresenter.getLocalContacts();
        tvTitleName.setText("选择联系人");
    }


    @Override
    public void onSuccess(String tag, Object o) {
        // The presenter result is cast to List<SortModel>, annotated in place, and then serves as
        // both the shown list and the full list.
        mDateList = filledData((List<SortModel>) o);
        // When ObjectUtils.isNull reports no contacts, the existing adapter data is kept.
        if (ObjectUtils.isNull(mDateList)) {
            return;
        }
        // 根据a-z进行排序源数据
        Collections.sort(mDateList, mComparator);
        // The decoration and the adapter receive the same sorted list, so the headers line up with
        // the rows.
        mDecoration.setDate(mDateList);
        mAdapter.setNewData(mDateList);
        // mDateListAll and mDateList now refer to the same list object.
        mDateListAll = mDateList;
    }

    @Override
    public void onFail(String tag, String error) {
    }

    /**
     * 为RecyclerView填充数据
     */
    private List<SortModel> filledData(List<SortModel> date) {

        // Each contact's group is the first letter of its pinyin, upper-cased. A pinyin starting
        // with "zh" gives "Z", and one starting with anything outside A-Z, such as a digit, gives
        // "#". A contact whose pinyin is empty keeps whatever letters value it already had.
        // substring(0, 1) is valid here because isNotEmpty guarantees at least one character.
        for (int i = 0; i < date.size(); i++) {
            //根据汉子名称获取拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).getName());
            if (StringUtils.isNotEmpty(pinyin)) {
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    date.get(i).setLetters(sortString.toUpperCase());
                } else {
                    date.get(i).setLetters("#");
                }
            }

        }
        return date;

    }

    /**
     * 根据搜索框中的内容搜索
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();
        // Empty text restores the full list instead of filtering, so clearing the box undoes the
        // search.
        if (TextUtils.isEmpty(filterStr)) {
            mDecoration.setDate(mDateListAll);
            mAdapter.setNewData(mDateListAll);
        } else {
            filterDateList.clear();
            for (SortModel sortModel : mDateListAll) {
                String name = sortModel.getName();
                // A contact matches if the query appears anywhere in its name, or if its pinyin
                // initials start with the query. Initials are compared as returned, lower-cased
                // and upper-cased, so whatever case getFirstSpell produces, a query typed all in
                // lower case or all in upper case matches, e.g. both "zs" and "ZS" match initials
                // "zs".
                if (name.indexOf(filterStr) != -1
                        //匹配汉子（contains)
                        || PinyinUtils.getFirstSpell(name).startsWith(filterStr)
                        //首字母匹配（startsWith)，忽略大小写
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr)
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }

            // 根据a-z进行排序
            if (!ObjectUtils.isNull(filterDateList)) {
                Collections.sort(mDateList, mComparator);
            }

            // The filtered list keeps the order of mDateListAll, which was already sorted in
            // onSuccess.
            mDecoration.setDate(filterDateList);
            mAdapter.setNewData(filterDateList);
        }
    }

    private void initAdapter() {
        // The adapter and the decoration start on the same empty list; onSuccess later swaps in
        // data for both.
        mAdapter = new ContactChooseListAdapter(mDateList);
        mRecyclerView.setAdapter(mAdapter);
        //添加悬停分组标题
        mDecoration = new TitleItemDecoration(this, mDateList);
        mRecyclerView.addItemDecoration(mDecoration);

        //添加分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }
}
