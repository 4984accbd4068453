/*
 * Displays the user's withdrawal history, fetched from HttpApi.getRecordList, in a list, and shows
 * an empty-state image and text when the server returns none. onInit places the toolbar below the
 * status bar, wires the back button, builds a BaseAdapter over the records list and then starts
 * the load. onSuccess replaces that list's contents and refreshes the adapter, and onBind fills
 * each row from a WithdrawRecord. The adapter has to exist before loadRecords runs, because
 * onSuccess calls notifyDataSetChanged on the lateinit field.
 */
package com.galtavex.fengshounongchang2.game.fragment.withdraw

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import api.HttpApi
import com.android.base.adapter.BaseAdapter
import com.mivono.adapt.AdaptBaseFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.widget.ItemDecoration
import com.galtavex.fengshounongchang2.R
import com.galtavex.fengshounongchang2.databinding.FragmentInviteWithdrawRecordBinding
import com.galtavex.fengshounongchang2.game.model.WithdrawRecord
import observer.BaseObserver

/**
 * Binds each withdrawal row itself, so the adapter built in onInit calls back into onBind.
 */
class FragmentWithdrawRecord : AdaptBaseFragment<FragmentInviteWithdrawRecordBinding>(), BaseAdapter.ItemBinder<WithdrawRecord> {
    /**
     * This is the same list instance handed to the adapter, so it is changed in place with clear
     * and addAll. Assigning a new list here would leave the adapter showing the old one.
     */
    private val records = mutableListOf<WithdrawRecord>()
    private lateinit var adapter: BaseAdapter<WithdrawRecord>

    override fun onInit() {
        getBinding()?.apply {
            activity?.let {
                this.toolbar.ivBack.apply {
                    val params = this.layoutParams as? ConstraintLayout.LayoutParams
                    // Pushes the back button down by the status bar height so it sits below the
                    // status bar.
                    params?.topMargin = AlienScreeUtils.getStatusBarHeight(it)
                    this.layoutParams = params
                }
            }
            this.toolbar.topBg.setBackgroundResource(R.drawable.title_bg)
            // The fragment is the click listener, so taps arrive in onViewClick.
            this.toolbar.ivBack.setOnClickListener(this@FragmentWithdrawRecord)
            this.rvItems.apply {
                this.setHasFixedSize(true)
                this.layoutManager = LinearLayoutManager(this@FragmentWithdrawRecord.context)
                this.addItemDecoration(
                    ItemDecoration().apply {
                        this.setLineColor(Color.parseColor("#FF894826"))
                    },
                )
                // Inside this apply, a bare adapter refers to the RecyclerView's property, so the
                // qualified this sets the fragment's field first. The next assignment then hands
                // the same instance to the RecyclerView.
                this@FragmentWithdrawRecord.adapter =
                    BaseAdapter<WithdrawRecord>(R.layout.item_withdraw_record, records).apply {
                        this.setItemBinder(this@FragmentWithdrawRecord)
                    }
                this.adapter = this@FragmentWithdrawRecord.adapter
            }
        }
        loadRecords()
    }

    fun loadRecords() {
        HttpApi
            .getRecordList()
            .subscribe(
                object : BaseObserver<List<WithdrawRecord>>(disposable) {
                    override fun onSuccess(vm: List<WithdrawRecord>) {
                        getBinding()?.apply {
                            // An empty response only reveals the empty-state views. records is not
                            // cleared, so any rows already loaded stay on screen.
                            if (vm.isEmpty()) {
                                this.ivEmpty.visibility = View.VISIBLE
                                this.tvEmpty.visibility = View.VISIBLE
                            } else {
                                // INVISIBLE hides the views but keeps their layout space.
                                this.ivEmpty.visibility = View.INVISIBLE
                                this.tvEmpty.visibility = View.INVISIBLE
                                records.clear()
                                records.addAll(vm)

                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                },
            )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentInviteWithdrawRecordBinding = FragmentInviteWithdrawRecordBinding.inflate(inflater, container, false)

    override fun onBind(
        holder: BaseAdapter.BaseViewHolder<WithdrawRecord>,
        item: WithdrawRecord,
    ) {
        holder.apply {
            val title = this.getView<TextView>(R.id.name)
            val time = this.getView<TextView>(R.id.time)
            val amount = this.getView<TextView>(R.id.price)
            // Each field is written only when non-null. A null leaves whatever text the view
            // already holds.
            item.title?.apply {
                title.text = this
            }
            item.amount?.apply {
                // Divides the amount by 100, formats it with two decimals and adds a leading plus
                // and the 元 sign. For example, 1250 becomes 12.5 and shows as "+12.50元". The
                // format uses the default locale.
                amount.text = String.format("+%.2f元", this / 100f)
            }
            item.createTime?.apply {
                time.text = this
            }
        }
    }

    override fun onViewClick(v: View?) {
        // Only the back button is handled; any other id or a null view does nothing.
        when (v?.id) {
            R.id.iv_back -> {
                close()
            }
        }
    }
}
