/*
 * Lets the user write a text post with up to nine images or one video, then publish a new post or
 * re-publish an edited one through CreateDynamicsViewModel. Intent extras supply the hint, topic,
 * plate code and, when editing, a PostData whose files fill mediaAdapter in initData and seed
 * uploadedFileIdMap. The media grid keeps one trailing add-button item while more media may be
 * added. Tapping that item opens a chooser dialog that starts PictureSelector, and
 * onActivityResult replaces or extends the grid with what comes back. Publishing uploads any media
 * without an id, joins old and new ids with commas and passes them to submitPost, which finishes
 * with RESULT_OK on success.
 */
package net.dravator.topics.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.common.widget.CommonDialogFragment
import com.dravator.basic.core.base.launchForResult
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.model.response.strait.PostData
import com.dravator.basic.dao.model.response.strait.SelectedMediaData
import com.dravator.basic.dao.model.response.strait.UploadFileResponse
import com.dravator.luck.picture.lib.PictureSelector
import com.dravator.luck.picture.lib.config.PictureConfig
import com.dravator.luck.picture.lib.config.PictureMimeType
import com.dravator.luck.picture.lib.entity.LocalMedia
import app.state.UserManager
import app.channel.RouteNavigator
import bbs.ui.MediaAdapter
import dialog.DialogUtils
import app.decoration.GridSpacingItemDecoration2
import intents.IntentUtils
import com.dravator.basic.common.utils.FileUtils
import net.dravator.topics.R
import net.dravator.topics.base.ResultState
import net.dravator.topics.databinding.ScActivityCreateDynamicsBinding
import net.dravator.topics.viewmodel.CreateDynamicsViewModel
import java.util.UUID

/**
 * description: 发表动态
 */
@Route(path = "/topics/CreateDynamicsActivity")
class CreateDynamicsActivity : BaseTitleActivity<ScActivityCreateDynamicsBinding>() {
    /**
     * 提示
     */
    private val editHint by lazy { intent.getStringExtra(EDIT_HINT) }
    /**
     * 帖子数据
     */
    private val editPostData by lazy { intent.getParcelableExtra<PostData>(EDIT_POST_DATA) }
    /**
     * 编辑动态时已上传文件的路径与id对应关系
     */
    private val uploadedFileIdMap = hashMapOf<String, String>()
    /**
     * 确认退出对话框
     */
    private val exitDialog: CommonDialogFragment by lazy {
        // The left button only closes this dialog; the right one finishes the activity, dropping
        // the typed text and the chosen media.
        CommonDialogFragment.Builder().setLayoutId(R.layout.sc_dialog_layout_exit).create {
            it.findViewById<View>(R.id.tv_left).setOnClickListener { exitDialog.dismiss() }
            it.findViewById<View>(R.id.tv_right).setOnClickListener { finish() }
        }
    }

    /**
     * Assigned anew on every showMediaChooser call; setupMediaDialogButtons dismisses it, so it is
     * always set before any of its buttons can be tapped.
     */
    private lateinit var selectMediaDialog: CommonDialogFragment
    /**
     * 帖子所属话题名称
     */
    private val topicName by lazy { intent.getStringExtra(TOPIC_NAME) }
    /**
     * 帖子所属话题id
     */
    private val topicId by lazy { intent.getStringExtra(TOPIC_ID) }
    /**
     * 所属板块编码
     */
    private val plateCode by lazy { intent.getStringExtra(PLATE_CODE) }

    /**
     * Handles taps on the delete icon and the thumbnail of each grid cell; listPic is read before
     * any removal, so the preview gets the paths as they were at the moment of the tap.
     */
    private val mediaAdapter = MediaAdapter().apply {
        //子view点击事件
        addChildClickViewIds(R.id.iv_del, R.id.iv_image)
        setOnItemChildClickListener { adapter, view, position ->
            val selectedAdapter = adapter as MediaAdapter
            //点击的图片集合
            val listPic = selectedAdapter.selectedPaths()
            if (view.id == R.id.iv_del) {
                selectedAdapter.removeAt(position)
                //检查是否已存在添加按钮
                if (selectedAdapter.data.any { it.isAddBtn }) {
                    return@setOnItemChildClickListener
                }
                // After a removal, a single add-button is appended only if none is left, so
                // deleting from a full grid of 9 media or from a lone video brings it back, while
                // a grid that already shows one keeps exactly one.
                selectedAdapter.addData(SelectedMediaData(0))
            } else {
                //预览图片
                val item = selectedAdapter.getItem(position)
                // An add-button cell opens the chooser instead of a preview.
                if (item.isAddBtn) {
                    //添加图片视频 弹窗
                   showMediaChooser()
                } else {
                    // SELECT_INDEX is the adapter position of the tapped cell; the handler below
                    // expects MEDIA_LIST back holding the paths that remain after the preview.
                    val args = listOf(
                        "MEDIA_LIST".to(listPic),
                        "MEDIA_TYPE".to(item.mediaType),
                        "SELECT_INDEX".to(position),
                        "SHOW_DEL_BTN".to(true)

                    )
                    val intent = IntentUtils.createIntent(this@CreateDynamicsActivity, MediaPreviewActivity::class.java, *args.toTypedArray())
                    this@CreateDynamicsActivity.launchForResult(intent) {
                        // A cancelled preview, or a result without MEDIA_LIST, leaves the grid
                        // unchanged.
                        if (it.resultCode == RESULT_OK && it.data?.hasExtra("MEDIA_LIST") == true) {
                            //过滤返回剩余的图片数据
                            val result = it.data?.getStringArrayListExtra("MEDIA_LIST")
                            result?.let {
                                if (result.isEmpty()) {
                                    //恢复上传图片按钮
                                    selectedAdapter.setList(mutableListOf(SelectedMediaData(0)))
                                } else {
                                    // Keeps the adapter's own items whose path is still returned,
                                    // so their order, ids and types survive instead of being
                                    // rebuilt from bare paths; e.g. 3 images with 1 removed in the
                                    // preview give 2 items plus a new add-button.
                                    val mediaList = arrayListOf<SelectedMediaData>()
                                    selectedAdapter.data.forEach { media ->
                                        if (!media.isAddBtn && result.contains(media.path)) {
                                            mediaList.add(media)
                                        }
                                    }
                                    selectedAdapter.setList(mediaList)
                                    // The add button comes back only while fewer than 9 media
                                    // remain and none of them is a video.
                                    if (mediaList.size < MAX_SELECT_IMG_NUM && mediaList.none { media -> media.mediaType == PictureMimeType.ofVideo() }) {
                                        //恢复上传图片按钮
                                        selectedAdapter.addData(SelectedMediaData(0))
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    val viewModel: CreateDynamicsViewModel by viewModels()
    /**
     * Sets up the title bar with back and publish actions, the live character counter, the media
     * grid and the topic label.
     */
    override fun initWidgets(savedInstanceState: Bundle?) {
        super.initWidgets(savedInstanceState)
        // The divider height is 2 pixels, not dp, because LayoutParams takes raw pixels.
        dividerView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
        titleBar.visibility = View.VISIBLE
        titleBar.setLeftBtn(0, R.drawable.ic_back_black) {
            //确认退出对话框
            showExitDialog()
        }
        // Publishing checks in order: logged in, then non-empty trimmed text, then either a
        // text-only post or the upload-then-post path; whitespace-only text does nothing and shows
        // no message.
        titleBar.setRightBtn(getString(R.string.short_public_tv), 0) {
            if (!UserManager.getInstance().isLoggedIn()) {
                //跳转到登录界面
                RouteNavigator.openLoginPage(context)
                return@setRightBtn
            }
            val content = binding.etContent.text.toString().trim()
            if (content.isEmpty()) {
                return@setRightBtn
            }
            if (mediaAdapter.selectedPaths().isEmpty()) {
                submitPost()
            } else {
                //先上传图片 然后在发布
                //1.筛选出选择图片里，没有上传过的图片
                var uploadedFileIds = ""
                // Items that already carry an id, from the edited post or recovered through
                // uploadedFileIdMap, are not uploaded again; their ids are joined with commas,
                // e.g. ids a and b give "a,b".
                val filesNotUploaded = mediaAdapter.data.filter { !it.isAddBtn && TextUtils.isEmpty(it.id) }
                val filesUploaded = mediaAdapter.data.filter { !it.isAddBtn && !TextUtils.isEmpty(it.id) }
                filesUploaded.forEachIndexed { index, media ->
                    uploadedFileIds += media.id + (if (index < filesUploaded.size - 1) "," else "")
                }

                if (filesNotUploaded.isEmpty()) {
                    submitPost(uploadedFileIds)
                } else {
                    val imgs = arrayListOf<String>()
                    filesNotUploaded.forEach {
                        // Videos held as a content URI are copied into a cache file with a random
                        // UUID name so the upload gets a file path; images and file-path videos
                        // are passed as they are.
                        if (it.mediaType == PictureMimeType.ofVideo() && PictureMimeType.isContent(it.path)) {
                            //content 类型的视频先转成文件路径
                            imgs.add(FileUtils.copyUriToCacheFile(titleBar.context, Uri.parse(it.path), UUID.randomUUID().toString()))
                        } else {
                            imgs.add(it.path)
                        }
                    }
                    //上传
                    plateCode?.let { id ->
                        viewModel.uploadFiles(imgs, id).observe(this@CreateDynamicsActivity) {
                            // With no PLATE_CODE extra nothing is uploaded and no message is
                            // shown. The progress dialog shown on Loading stays up through
                            // submitPost until that call reports success or error.
                            when (it) {
                                ResultState.Loading -> showLoading()
                                is ResultState.Success -> {
                                    val uploadFileResponse = it.data as UploadFileResponse?
                                    uploadFileResponse?.let { response ->
                                        val fileList = response.list
                                        if (fileList != null && fileList.size > 0) {
                                            // A comma separates the earlier ids from the new ones
                                            // only when both exist; e.g. "a" plus new ids x and y
                                            // gives "a,x,y".
                                            if (uploadedFileIds.isNotEmpty()) {
                                                uploadedFileIds += ","
                                            }
                                            fileList.forEachIndexed { index, data ->
                                                uploadedFileIds += data.id + (if (index < fileList.size - 1) "," else "")
                                            }
                                        }
                                    }
                                    // Runs even when the response or its list is empty, in which
                                    // case only the earlier ids are sent.
                                    submitPost(uploadedFileIds)
                                }
                                is ResultState.Error -> {
                                    val error = it.message
                                    dismissLoading()
                                    // The upload error's message is shown as a toast; the grid
                                    // keeps its items, so publish can be tapped again.
                                    Toast.makeText(this@CreateDynamicsActivity, error?.toString().orEmpty(), Toast.LENGTH_SHORT).show()
                                }
                            }

                        }

                    }
                }
            }
        }
        // Starts gray; the watcher below turns it theme blue once trimmed text is non-empty and
        // translucent black when it is empty again.
        titleBar.setRightBtnTextColor(Color.LTGRAY)

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                //输入的内容长度
                val inputLen = binding.etContent.text.toString().trim().length
                titleBar.setRightBtnTextColor(
                    if (inputLen > 0) ContextCompat.getColor(
                        this@CreateDynamicsActivity,
                        R.color.color_theme_blue
                    ) else ContextCompat.getColor(this@CreateDynamicsActivity, R.color.percent40translucentBlack)
                )
                // Leading and trailing spaces are left out of the count, matching the trimmed text
                // that submitPost sends; 1000 is only shown in the counter here.
                binding.tvWordNum.text = getString(R.string.page_num_format, inputLen, 1000)
            }
        })
        binding.recyclerView.apply {
            adapter = mediaAdapter
            // The spacing is added only when no decoration exists, so setting up the grid again
            // does not stack a second 9dp gap.
            if (binding.recyclerView.itemDecorationCount == 0) {
                //列间距
                addItemDecoration(
                    GridSpacingItemDecoration2(
                        DensityUtils.dp2px(context, 9f).toInt(),
                        DensityUtils.dp2px(context, 9f).toInt()
                    )
                )
            }
        }
        // Without the EDIT_HINT extra the layout's own hint stays.
        if (!TextUtils.isEmpty(editHint)) {
            binding.etContent.hint = editHint
        }
        val topicNameTv = binding.scTopic
        // The label is hidden when no topic name was passed.
        if (!TextUtils.isEmpty(topicName)) {
            topicNameTv.isVisible = true
            topicNameTv.text = getString(R.string.topic_name_format, topicName)
        } else {
            topicNameTv.isVisible = false
        }
    }

    /**
     * 发布动态
     *
     * @param fileIds 已上传文件的id，逗号分隔
     */
    private fun submitPost(fileIds: String = "") {
        // The first argument is null for a new post and the edited post's id otherwise; fileIds is
        // empty for a text-only post.
        viewModel.publishPost(
            editPostData?.id,
            plateCode,
            topicId,
            binding.etContent.text.toString().trim(),
            binding.etContent.text.toString().trim(),
            fileIds = fileIds
        ).observe(this) {
            when (it) {
                ResultState.Loading -> showLoading()
                is ResultState.Success -> {
                    // RESULT_OK tells the caller the post was published; the progress dialog is
                    // dismissed before the activity finishes.
                    setResult(RESULT_OK)
                    dismissLoading()
                    finish()
                }
                is ResultState.Error -> {
                    val error = it.message
                    dismissLoading()
                    Toast.makeText(this@CreateDynamicsActivity, error?.toString().orEmpty(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    //显示确认退出对话框
    private fun showExitDialog() {
        // The visibility check keeps repeated back taps from showing the same dialog fragment
        // twice.
        if (!exitDialog.isVisible) {
            exitDialog.show(supportFragmentManager)
        }
    }

    /**
     * Holds the current progress dialog so repeated Loading states reuse it instead of stacking
     * new ones.
     */
    private var loadingDialog: Dialog? = null
    private fun showLoading() {
        // A new dialog is made only when none exists or the last one is no longer showing.
        if (null == loadingDialog || loadingDialog?.isShowing == false) {
            loadingDialog = DialogUtils.showProgressDialog(this, "\u6b63\u5728\u63d0\u4ea4...", false) {
                //忽略对话框关闭事件
            }
        }
    }

    private fun dismissLoading() {
        // Does nothing when no progress dialog was ever shown.
        loadingDialog?.dismiss()
    }

    /**
     * 选择媒体对话框
     */
    private fun showMediaChooser() {
        //根据已选媒体类型显示不同布局
        if (mediaAdapter.data.isNotEmpty() && mediaAdapter.data[0].mediaType == PictureMimeType.ofImage()) {
            // Only a first grid item whose type is ofImage() selects the image-only layout; any
            // other case uses the layout that also offers video. Both layouts need btn_take,
            // line_two, line_three and btnCancel, since setupMediaDialogButtons looks up all four.
            selectMediaDialog = CommonDialogFragment.Builder()
                .setLayoutId(R.layout.sc_dialog_layout_choose_image)
                .setCancelOutside(true)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.ActionSheetDialogAnimation)
                .setFullWidth(true)
                .create {
                    setupMediaDialogButtons(it)
                }
        } else {
            selectMediaDialog = CommonDialogFragment.Builder()
                .setLayoutId(R.layout.sc_dialog_layout_choose_media)
                .setCancelOutside(true)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.ActionSheetDialogAnimation)
                .setFullWidth(true)
                .create {
                    setupMediaDialogButtons(it)
                }
        }

        // Results of any picker started from here arrive in onActivityResult, not in this dialog.
        selectMediaDialog.show(supportFragmentManager)
    }
    //设置对话框按钮点击事件
    private fun setupMediaDialogButtons(view: View) {
        // Each action starts its picker and then dismisses the chooser; the camera result comes
        // back under REQUEST_CAMERA.
        view.findViewById<Button>(R.id.btn_take).setOnClickListener {
            openCamera()
            selectMediaDialog.dismiss()
        }
        view.findViewById<Button>(R.id.line_two).setOnClickListener {
            // The current selection is passed in so the gallery opens with those images ticked and
            // returns the whole new set, which onActivityResult uses to replace the grid.
            openPictureSelector(
                PictureMimeType.ofImage(),
                MAX_SELECT_IMG_NUM,
                mediaAdapter.selectedLocalMedia()
            )
            selectMediaDialog.dismiss()
        }
        view.findViewById<Button>(R.id.line_three).setOnClickListener {
            // Video picking starts from an empty selection with a limit of one, so the returned
            // video replaces whatever the grid held.
            openPictureSelector(
                PictureMimeType.ofVideo(),
                MAX_SELECT_VIDEO_NUM,
                listOf()
            )
            selectMediaDialog.dismiss()
        }
        view.findViewById<View>(R.id.btnCancel).setOnClickListener {
            selectMediaDialog.dismiss()
        }
    }

    /**
     * For a new post the grid starts with only the add-button; for an edited post it is filled
     * from the post's files.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (editPostData == null) {
            //添加一个添加图片点击item
            mediaAdapter.setList(
                mutableListOf(
                    SelectedMediaData(
                        0
                    )
                )
            )
        } else {
            editPostData?.let { postData ->
                binding.apply {
                    if (!TextUtils.isEmpty(topicName)) {
                        scTopic.isVisible = true
                        scTopic.text = getString(R.string.topic_name_format, topicName)
                    } else {
                        scTopic.isGone = true
                    }
                    etContent.setText(postData.content)
                    val selectedMediaDataList = mutableListOf<SelectedMediaData>()
                    var hasVideo = false
                    postData.files?.forEach {
                        // Every file of the edited post needs a non-null path and id here. The map
                        // lets items picked again in the gallery get their server id back in
                        // onActivityResult instead of being uploaded again.
                        uploadedFileIdMap[it.path!!] = it.id!!
                        // fileType 1 becomes an image; any other value is treated as a video.
                        val selectedMediaData = SelectedMediaData(
                            if (it.fileType == 1) PictureMimeType.ofImage() else PictureMimeType.ofVideo(),
                            LocalMedia().apply {
                                path = it.path
                                mimeType = if (it.fileType == 1) PictureMimeType.ofImage() else PictureMimeType.ofVideo()
                            },
                            it.id
                        )
                        if (selectedMediaData.mediaType == PictureMimeType.ofVideo()) {
                            hasVideo = true
                        }
                        selectedMediaDataList.add(selectedMediaData)
                    }
                    mediaAdapter.setList(selectedMediaDataList)
                    // e.g. 4 images give 4 items plus the add-button; 9 images, or any video, give
                    // no add-button.
                    if (!hasVideo && mediaAdapter.itemCount < MAX_SELECT_IMG_NUM) {
                        mediaAdapter.addData(SelectedMediaData(0))
                    }
                }
            }
        }
    }

    /**
     * 打开相机
     */
    private fun openCamera() {
        // Takes one compressed photo; onActivityResult inserts it into the grid under
        // REQUEST_CAMERA.
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .compress(true)
            .forResult(PictureConfig.REQUEST_CAMERA)
    }

    /**
     * picture 选择器
     *
     * @param mimeType       类型
     * @param maxSelectNum   最大选择数
     * @param selectionMedia 已选择的数据
     */
    private fun openPictureSelector(
        mimeType: Int,
        maxSelectNum: Int,
        selectionMedia: List<LocalMedia>
    ) {
        // Opens the gallery in multi-select mode with compression, no cropping, no GIFs and a
        // two-minute limit for recorded video.
        PictureSelector.create(this)
            .openGallery(mimeType)
            .maxSelectNum(maxSelectNum)
            .imageSpanCount(4)
            .selectionMode(PictureConfig.MULTIPLE)
            .previewImage(true)
            .previewVideo(true)
            .enablePreviewAudio(true)
            .isCamera(true)
            .isZoomAnim(true)
            .enableCrop(false)
            .compress(true)
            .synOrAsy(true)
            .glideOverride(160, 160)
            .hideBottomControls(true)
            .isGif(false)
            .freeStyleCropEnabled(true)
            .selectionMedia(selectionMedia)
            .previewEggs(true)
            .minimumCompressSize(1000)
            .recordVideoSecond(60 * 2)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results leave the grid as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                val selectList = PictureSelector.obtainMultipleResult(data)
                val mediaDataList = mutableListOf<SelectedMediaData>()
                var lastVideoInput = false
                // The gallery returns the whole selection, so the grid is rebuilt from it; an item
                // whose path matches a file of the edited post gets that file's id back from
                // uploadedFileIdMap.
                selectList.forEach {
                    mediaDataList.add(
                        SelectedMediaData(
                            it.mimeType, it, uploadedFileIdMap[it.path]
                        )
                    )
                    //单一格式文件
                    lastVideoInput = it.mimeType == PictureMimeType.ofVideo()
                }
                // lastVideoInput holds the type of the final picked item only; e.g. 3 images give
                // 3 items plus the add-button, while one video gives just that video.
                if (mediaDataList.size < MAX_SELECT_IMG_NUM && !lastVideoInput) {
                    //添加一个添加图片点击item
                    mediaDataList.add(
                        SelectedMediaData(
                            0
                        )
                    )
                }
                mediaAdapter.setList(mediaDataList)
            } else if (requestCode == PictureConfig.REQUEST_CAMERA) {
                //返回拍照数据
                val selectedMedias = PictureSelector.obtainMultipleResult(data)
                selectedMedias.forEach {
                    // The camera is reached from the add-button, so the last item is that button
                    // and each photo goes just before it, e.g. 2 images plus the button put the
                    // photo at index 2. If the count then passes 9, the item at index 9, the
                    // add-button, is removed, leaving 9 media.
                    val index = mediaAdapter.itemCount - 1
                    mediaAdapter.addData(index, SelectedMediaData(it.mimeType, it))
                    if (mediaAdapter.itemCount > MAX_SELECT_IMG_NUM) {
                        mediaAdapter.removeAt(MAX_SELECT_IMG_NUM)
                    }
                }
            }
        }
    }


    companion object {

        /**
         * 最多选择数量（图片、视频）
         */
        const val MAX_SELECT_IMG_NUM = 9
        /**
         * Gallery limit for videos; the grid also stops offering the add-button once it holds a
         * video.
         */
        const val MAX_SELECT_VIDEO_NUM = 1
        /**
         * 动态编辑提示
         */
        const val EDIT_HINT = "EDIT_HINT"
        /**
         * 帖子数据
         */
        const val EDIT_POST_DATA = "EDIT_POST_DATA"
        /**
         * 话题id
         */
        const val TOPIC_ID = "TOPIC_ID"
        /**
         * 话题名称
         */
        const val TOPIC_NAME = "TOPIC_NAME"
        /**
         * 所属板块编码
         */
        const val PLATE_CODE = "PLATE_CODE"
        const val TOPIC_BBS_NAME = "TOPIC_BBS_NAME"
    }
}
