/*
 * Shows one transport demand as two swipeable tabs, one for its details and one for its status
 * list. initView creates both fragments and binds them to a view pager whose tabs come from the
 * titles array. processLogic runs afterwards and passes the supply id from the intent extra
 * "flag_source_id" to each fragment. The fragments can therefore use that id only after
 * processLogic has set it, not while they are being constructed.
 */
package com.zaldavik.activity.transaction_new

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.adapter.ContentViewPagerAdapter
import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.fragment.transaction.TransactionDemandDetailFragment
import com.zaldavik.fragment.transaction.TransactionDemandStatusListFragment
import com.zaldavik.presenter.TransactionNewPresent
import kotlinx.android.synthetic.main.activity_tansportation_detail_definite.*

class TransportationDemandDetailDefiniteActivity : BaseActivity(), ITransactionContractNew.View {


    private var contentViewPagerAdapter: ContentViewPagerAdapter<*>? = null
    private var demandDetailFragment: TransactionDemandDetailFragment? = null
    private var demandStatusFragment: TransactionDemandStatusListFragment? = null
    private var transactionPresenter: ITransactionContractNew.Presenter? = null
    // Tab labels, matched to fragments by index. Their order must match the order in which
    // initView adds the fragments.
    private val titles = arrayOf(
        "运需详情",
        "运需状态"
    )
    // Filled in initView in tab order: the detail fragment first, then the status fragment.
    private var fragments: ArrayList<Fragment>? = ArrayList()
    private var supplyId = "0"

    override fun getLayoutId(): Int {
        return R.layout.activity_tansportation_detail_definite
    }

    override fun initView(savedInstanceState: Bundle?) {
        demandDetailFragment = TransactionDemandDetailFragment()
        demandStatusFragment = TransactionDemandStatusListFragment()

        fragments?.add(demandDetailFragment!!)
        fragments?.add(demandStatusFragment!!)

        contentViewPagerAdapter = ContentViewPagerAdapter(supportFragmentManager, fragments, titles)
        vp_news_content.adapter = contentViewPagerAdapter

        // Builds the tabs from the pager adapter's pages, with labels taken from titles.
        tab_layout.setupWithViewPager(vp_news_content)
    }

    override fun setListener() {

        iv_back.setOnClickListener { finish() }

    }

    override fun processLogic(savedInstanceState: Bundle?) {
        addActivity(this)
        tv_title_name.text = "运需详情"
        transactionPresenter = TransactionNewPresent(this)
        supplyId = intent.getStringExtra("flag_source_id")
        // Set after the fragments have already been handed to the adapter. This works because the
        // same fragment instances are kept in the fragments list.
        demandDetailFragment?.supplyId = supplyId
        demandStatusFragment?.supplyId = supplyId

    }

    override fun onSuccess(type: String, ob: Any) {

    }

    override fun onFail(code: String, errorMsg: String) {
    }

}
