/*
 * Shows an order's details as two tabs, "订单详情" (order details) and "订单状态" (order status), backed
 * by an OrderDetailFragment and an OrderStatusListFragment in a ViewPager that is tied to an
 * XTabLayout. initView builds the fragments and the adapter. processLogic then reads "order_id"
 * from the intent and writes it into both fragments, so they get the id only if initView has
 * already filled the fields. The presenter callbacks are empty.
 */
package com.zaldavik.activity.transaction_new

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.adapter.ContentViewPagerAdapter
import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.fragment.transaction.OrderDetailFragment
import com.zaldavik.fragment.transaction.OrderStatusListFragment
import com.zaldavik.presenter.TransactionNewPresent

/**
 *@describe：订单详情
 *
 */
class OrderDetailDefiniteActivity : BaseActivity(), ITransactionContractNew.View {
    private var transactionPresenter: ITransactionContractNew.Presenter? = null
    private var orderDetailFragment: OrderDetailFragment? = null
    private var orderStatusFragment: OrderStatusListFragment? = null
    private var contentViewPagerAdapter: ContentViewPagerAdapter<*>? = null
    /**
     * Titles match fragments by index: titles[0] labels the detail fragment added first in
     * initView, and titles[1] labels the status fragment.
     */
    private val titles = arrayOf("订单详情", "订单状态")
    private val fragments = ArrayList<Fragment>()
    private var orderId: String = ""


    override fun initView(savedInstanceState: Bundle?) {
        orderDetailFragment = OrderDetailFragment()
        orderStatusFragment = OrderStatusListFragment()
        fragments.add(orderDetailFragment!!)
        fragments.add(orderStatusFragment!!)
        contentViewPagerAdapter = ContentViewPagerAdapter<Fragment>(supportFragmentManager, fragments, titles)
        findViewById<ViewPager>(R.id.vp_news_content).adapter = contentViewPagerAdapter
        findViewById<XTabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.vp_news_content))
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        this.addActivity(this)
        orderId = intent.getStringExtra("order_id")
        findViewById<TextView>(R.id.tv_title_name).text = "订单详情"
        transactionPresenter = TransactionNewPresent(this)
        // The ?. calls skip the assignment while a fragment field is still null; the id is set as
        // a property on the fragment objects.
        orderDetailFragment?.orderId = orderId
        orderStatusFragment?.orderId = orderId
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_oder_detail_definite
    }

    override fun onSuccess(type: String, ob: Any) {
    }

    override fun onFail(code: String, errorMsg: String) {
    }


}
