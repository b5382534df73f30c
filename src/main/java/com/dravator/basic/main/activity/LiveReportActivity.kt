/*
 * Builds and sends a content report. initData2 binds views, injects the launch extras, sets up a
 * toolbar whose confirm button starts disabled, and fills two three-column grids: one of fixed
 * reasons and one of picked pictures. Picking a reason, typing text or choosing pictures each
 * re-runs updateConfirmState. Confirm either opens login or sends ALAddInformParams through
 * presenter.postReportInfo. The presenter then calls back handleError, which re-enables confirm,
 * or handlePostReportInfo, which closes the screen.
 */
package com.dravator.basic.main.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.model.params.allive.ALAddInformParams
import com.dravator.basic.dao.presenter.allive.ALLiveReportPresenter
import com.dravator.basic.dao.wrapper.allive.ALLiveReportWrapper
import com.dravator.basic.main.R
import com.dravator.luck.picture.lib.PictureExternalPreviewActivity
import com.dravator.luck.picture.lib.PictureSelector
import com.dravator.luck.picture.lib.config.PictureMimeType
import com.dravator.luck.picture.lib.entity.LocalMedia
import app.adapter.BaseRecyclerAdapter
import app.adapter2.ReportImageAdapter
import app.adapter2.ReportReasonAdapter
import app.channel.RouteNavigator
import app.state.UserManager
import model.TextFlagHolder

@Route(path = "/main/LiveReportActivity")
class LiveReportActivity : BaseActivity<ALLiveReportPresenter>(), ALLiveReportWrapper.View {

    lateinit var leftButton: ImageButton
    lateinit var titleView: TextView
    lateinit var confirmView: TextView
    lateinit var reasonRecycler: RecyclerView
    lateinit var reasonEdit: EditText
    lateinit var countText: TextView
    lateinit var picsRecycler: RecyclerView
    lateinit var reasonAdapter: ReportReasonAdapter
    lateinit var picAdapter: ReportImageAdapter
    /**
     * Holds the picked images. It is replaced as a whole in onActivityResult, handed back to the
     * picker as the current selection, passed to preview, and it is the source of compressPaths.
     */
    var selectedMedia: ArrayList<LocalMedia> = ArrayList()

    @JvmField
    @Autowired
    var title: String? = null

    @JvmField
    @Autowired
    var mediaId: String? = null

    @JvmField
    @Autowired
    var contentId: String? = null

    @JvmField
    @Autowired
    var contentType: Int = 0

    private fun bindViews(root: View) {
        leftButton = root.findViewById(R.id.left_btn)
        titleView = root.findViewById(R.id.title_tv)
        confirmView = root.findViewById(R.id.right_tv)
        reasonRecycler = root.findViewById(R.id.rl_reason)
        reasonEdit = root.findViewById(R.id.et_reason)
        countText = root.findViewById(R.id.tv_num)
        picsRecycler = root.findViewById(R.id.rl_pics)
    }

    override fun initData2() {
        bindViews(floatView)
        ARouter.getInstance().inject(this)
        setupToolbar()
        setupRecyclers()
        // The watcher is added last because updateConfirmState reads reasonAdapter, which only
        // exists after setupRecyclers.
        addReasonTextWatcher()
    }

    fun addReasonTextWatcher() {
        reasonEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter shows the character length of the whole current text, formatted
                // through report_reason_text_num.
                countText.text = getString(R.string.report_reason_text_num, reasonEdit.text.toString().length)
                updateConfirmState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    fun updateConfirmState() {
        // Confirm is disabled only when there are no pictures, no selected reasons and no typed
        // text. For example, no picture and no reason but typed "a" enables it. TextUtils.isEmpty
        // treats null and "" alike.
        if (compressPaths.size == 0 && TextUtils.isEmpty(reasonAdapter.getSelectedReasons()) && TextUtils.isEmpty(
                reasonEdit.text.toString()
            )
        ) {
            confirmView.isEnabled = false
            confirmView.setTextColor(context.resources.getColor(R.color.color_center_bg_c0_99))
        } else {
            confirmView.isEnabled = true
            confirmView.setTextColor(context.resources.getColor(R.color.common_title))
        }
    }

    val compressPaths: List<String>
        get() {
            // The list is rebuilt on every read, with one compressed path per selected item, in
            // selection order.
            val paths = ArrayList<String>()
            for (media in selectedMedia) {
                paths.add(media.compressPath)
            }
            return paths
        }

    // Maps the content type to the type sent with the report
    fun toReportType(type: Int): Int {
        // Examples: content type 14 maps to 3, 41 to 7, 46 to 2, and any unlisted value such as 0
        // maps to 1.
        return when (type) {
            7, 17, 18 -> 5
            8, 9, 10 -> 6
            11, 13, 14, 15, 42, 43 -> 3
            22, 23, 24, 25, 26, 27 -> 4
            41 -> 7
            46 -> 2
            else -> 1
        }
    }

    fun setupRecyclers() {
        reasonRecycler.isNestedScrollingEnabled = false
        reasonRecycler.layoutManager = GridLayoutManager(this, 3)
        picsRecycler.isNestedScrollingEnabled = false
        picsRecycler.layoutManager = GridLayoutManager(this, 3)
        val reasons = arrayOf<String>("低俗色情", "广告", "虚假新闻", "暴力", "其他")
        val textFlagHolders = ArrayList<TextFlagHolder>()
        // Each of the five fixed labels becomes a TextFlagHolder in array order, so adapter
        // positions match array indexes.
        for (i in 0 until reasons.size) {
            val reason = reasons[i]
            val textFlagHolder = TextFlagHolder()
            textFlagHolder.setText(reason)
            textFlagHolders.add(textFlagHolder)
        }
        reasonAdapter = ReportReasonAdapter(this, textFlagHolders)
        reasonRecycler.adapter = reasonAdapter
        picAdapter = ReportImageAdapter(this, object : ReportImageAdapter.OnAddClickListener {
            override fun onAddClick() {
                openGallery2()
            }

        })
        picsRecycler.adapter = picAdapter

        reasonAdapter.setOnItemClickListener(object : app.adapter2.SimpleItemAdapter.OnItemClickListener2<TextFlagHolder> {
            override fun onItemClick(pos: Int, t: TextFlagHolder) {
                // Tapping a reason toggles its flag, redraws the whole grid, and re-checks whether
                // confirm can be pressed.
                val textFlagHolder = reasonAdapter.getReasons()[pos] as TextFlagHolder
                textFlagHolder.isFlag = !t.isFlag
                reasonAdapter.notifyDataSetChanged()
                updateConfirmState()
            }

        })
        picAdapter.setItemClickListener(object : ReportImageAdapter.OnItemActionListener {
            override fun onItemClick(pos: Int, view: View?) {
                // Any picture tap opens the preview of the full selection; the tapped position is
                // not passed on.
                openPreview()
            }

        })
    }

    fun setupToolbar() {
        leftButton.visibility = View.VISIBLE
        leftButton.setImageResource(R.drawable.ic_left_back_black)
        titleView.visibility = View.VISIBLE
        titleView.text = getString(R.string.al_live_report)
        confirmView.visibility = View.VISIBLE
        // This starts in the same disabled, grey state that updateConfirmState uses when all
        // inputs are empty.
        confirmView.isEnabled = false
        confirmView.text = "确认"
        confirmView.setTextColor(context.resources.getColor(R.color.color_center_bg_c0_99))
        leftButton.setOnClickListener { onBackClick(it) }
        confirmView.setOnClickListener { onConfirmClick(it) }

    }

    fun onBackClick(v: View) {
        finish()
    }

    fun onConfirmClick(v: View) {
        // When no user is logged in, nothing is sent and confirm stays enabled.
        if (UserManager.getInstance().isLoggedIn) {
            submitReport()
        } else {
            RouteNavigator.openLoginPage(activity)
        }
    }

    fun submitReport() {
        // The button is disabled while the request runs. Only handleError turns it back on, while
        // success closes the screen.
        confirmView.isEnabled = false
        val params = ALAddInformParams()
        params.title = title
        // Content type 46 reports mediaId instead of contentId. For example, type 46 sends mediaId
        // with type "2".
        params.contentId = if (contentType == 46) mediaId else contentId
        params.type = toReportType(contentType).toString()
        params.setAccusationType(reasonAdapter.getSelectedReasons())
        params.setAccusationReason(reasonEdit.text.toString())
        val list = compressPaths
        // Files are attached only when at least one picture is selected.
        if (list != null && list.size > 0) {
            params.files = compressPaths
        }
        presenter.postReportInfo(params)
    }

    fun openGallery2() {
        // Opens an image picker for up to three images, preselected with selectedMedia and with
        // compression on. The chosen list returns to onActivityResult under request code 188.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(3)
            .minSelectNum(1)
            .imageSpanCount(3)
            .selectionMode(2)
            .previewImage(true)
            .previewVideo(false)
            .enablePreviewAudio(false)
            .isCamera(true)
            .isZoomAnim(true)
            .enableCrop(false)
            .withAspectRatio(1f, 1f)
            .circleDimmedLayer(false)
            .compress(true)
            .synOrAsy(true)
            .glideOverride(160, 160)
            .hideBottomControls(true)
            .isGif(false)
            .freeStyleCropEnabled(true)
            .selectionMedia(selectedMedia)
            .previewEggs(true)
            .minimumCompressSize(100)
            .recordVideoSecond(10)
            .forResult(188)
    }

    fun openPreview() {
        val intent = Intent(this, PictureExternalPreviewActivity::class.java)
        // The entire current selection is passed under "previewSelectList".
        intent.putParcelableArrayListExtra("previewSelectList", selectedMedia)
        startActivity(intent)
    }


    override fun handleError(cancel: Boolean, tag: String?, code: Int, message: String?) {
        ToastUtils2.showInfo(message)
        // Re-enabling confirm lets the user retry after the error message is shown.
        confirmView.isEnabled = true
    }

    override fun handlePostReportInfo(response: CommonResponse?) {
        // Only a non-null response shows the success message and closes the screen.
        response?.let {
            ToastUtils2.showInfo(getString(R.string.report_success))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                // The result replaces the selection, and null becomes an empty list. Confirm state
                // is updated before the early return, so an emptied selection is taken into
                // account. The picture grid is refreshed only when at least one picture came back.
                val list = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>?
                selectedMedia = list ?: ArrayList<LocalMedia>()
                updateConfirmState()
                if (list == null || list.isEmpty()) return
                picAdapter.setItems(selectedMedia)
                picAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_report
    }

    override fun setPresenter(presenter: ALLiveReportWrapper.Presenter?) {
        // A presenter of any other implementation fails this cast and throws, while null passes
        // through.
        this.presenter = presenter as ALLiveReportPresenter?
    }
}
