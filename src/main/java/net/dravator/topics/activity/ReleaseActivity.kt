/*
 * Builds and submits a forum post. The user enters a title and a body, picks a plate and
 * optionally a topic and a location, and attaches images or one video. Media items live in
 * mediaAdapter, whose list ends with an add-button placeholder, SelectedMediaData(0), while more
 * items may be added. Picker, camera and preview results all rebuild that list and keep the
 * placeholder rule. On submit, doSubmit splits the items into those that already carry a server
 * file id and those that don't, uploads the second group through the view model, joins all ids and
 * calls submitPost. An EDIT_POST_DATA extra switches the screen to editing: initData fills the
 * form from it and its id goes to releasePost.
 */
package net.dravator.topics.activity

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import app.channel.RouteNavigator
import app.state.UserManager
import bbs.ui.MediaAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.dravator.basic.common.service.AMapLocationService
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.widget.CommonDialogFragment
import com.dravator.basic.core.base.launchForResult
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.response.community.CommunityChannelBean
import com.dravator.basic.dao.model.response.strait.PostData
import com.dravator.basic.dao.model.response.strait.SelectedMediaData
import com.dravator.basic.dao.model.response.strait.TopicData
import com.dravator.basic.dao.model.response.strait.UploadFileResponse
import com.dravator.luck.picture.lib.PictureSelector
import com.dravator.luck.picture.lib.config.PictureMimeType
import com.dravator.luck.picture.lib.entity.LocalMedia
import dialog.DialogUtils
import ui.BackgroundUtils
import app.decoration.GridSpacingItemDecoration2
import intents.IntentUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravator.basic.common.utils.FileUtils
import kotlin.jvm.internal.Ref
import net.dravator.topics.R
import net.dravator.topics.base.ResultState
import net.dravator.topics.databinding.TopicActivityReleaseBinding
import net.dravator.topics.viewmodel.CreateDynamicsViewModel
import net.dravator.topics.widget.dialog.ChoosePlateDialog
import net.dravator.topics.widget.dialog.ChooseTopicDialog
import org.json.JSONObject
import java.io.File
import java.util.UUID

/**
 * 发布信息
 */
@Route(path = "/topics/ReleaseActivity")
class ReleaseActivity : BaseTitleActivity<TopicActivityReleaseBinding>() {
  /**
   * Topic chosen for the post. A topic belongs to a plate, so this is cleared whenever a different
   * plate is picked.
   */
  private var selectedTopicId: String? = null
  /**
   * Plate code. onSubmitClick requires it, the topic dialog needs it, and doSubmit passes it to
   * the upload. initWidgets may preset it from the PLATE_CODE extra.
   */
  private var selectedPlateCode: String? = null
  /**
   * doSubmit sets this to false, and hideLoadingDialog or the video-size abort sets it back to
   * true. While it is false, further submit taps are ignored so a second submission cannot start.
   */
  private var canSubmit: Boolean = true
  /**
   * Kept so that showLoadingDialog doesn't open a second loading dialog while one is still
   * showing.
   */
  private var loadingDialog: Dialog? = null

  val intentTopicId: String? by lazy { readTopicIdExtra() }

  val intentTopicName: String? by lazy { readTopicNameExtra() }

  val intentBbsName: String? by lazy { readBbsNameExtra() }

  /**
   * Non-null only when an existing post is being edited. Its id is passed to releasePost and its
   * fields fill the form in initData.
   */
  private val editPostData: PostData? by lazy { readEditPostFromIntent() }

  /**
   * Maps the server path of each file in the edited post to its file id. When such an item comes
   * back from the gallery it keeps its id, so doSubmit does not upload it again.
   */
  private val fileIdMap: HashMap<String, String> = hashMapOf()

  val viewModel: CreateDynamicsViewModel by viewModels()

  private val mediaAdapter: MediaAdapter = MediaAdapter()

  /**
   * Assigned anew in showMediaChooser each time the chooser opens. The dismiss calls in the button
   * handlers depend on that assignment having happened.
   */
  private lateinit var selectMediaDialog: CommonDialogFragment

  /**
   * Built once on first use and reused by every later back press.
   */
  private val exitDialog: CommonDialogFragment by lazy {
    createExitDialog()
  }

  init {
    // Routes taps on each cell's delete icon and image to onMediaItemChildClick.
    mediaAdapter.addChildClickViewIds(R.id.iv_del, R.id.iv_image)
    mediaAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
      onMediaItemChildClick(adapter, view, position)
    }
  }

  private fun readEditPostFromIntent(): PostData? {
    return intent.getParcelableExtra<PostData>("EDIT_POST_DATA")
  }

  private fun createExitDialog(): CommonDialogFragment {
    return CommonDialogFragment.Builder().setLayoutId(R.layout.sc_dialog_layout_exit)
      .build { view -> bindExitDialogButtons(view) }
  }

  /**
   * tv_left only closes the dialog. tv_right finishes the activity, dropping whatever was typed or
   * picked.
   */
  private fun bindExitDialogButtons(v: View) {
    v.findViewById<View>(R.id.tv_left).setOnClickListener { view ->
      onExitCancelClick(view)
    }
    v.findViewById<View>(R.id.tv_right).setOnClickListener { view ->
      onExitConfirmClick(view)
    }
  }

  private fun onExitCancelClick(view: View) {
    exitDialog.dismiss()
  }

  private fun onExitConfirmClick(view: View) {
    finish()
  }


  private fun bindMediaSelectButtons(view: View) {
    view.findViewById<Button>(R.id.btn_take).setOnClickListener { v -> onTakePhotoClick(v) }
    view.findViewById<Button>(R.id.line_two).setOnClickListener { v -> onPickImageClick(v) }
    view.findViewById<Button>(R.id.line_three).setOnClickListener { v -> onPickVideoClick(v) }
    view.findViewById<View>(R.id.btnCancel).setOnClickListener { v -> onCancelMediaSelectClick(v) }
  }

  private fun onTakePhotoClick(view: View) {
    openCamera()
    selectMediaDialog.dismiss()
  }

  /**
   * Passes the current media so the gallery opens with those items already selected. The result
   * then replaces the whole list in onActivityResult.
   */
  private fun onPickImageClick(view: View) {
    openMediaPicker(
      PictureMimeType.ofImage(),
      MAX_SELECT_IMG_NUM,
      mediaAdapter.localMedia
    )
    selectMediaDialog.dismiss()
  }

  /**
   * Video picking starts with an empty selection and a limit of one, so its result replaces any
   * images with a single video.
   */
  private fun onPickVideoClick(view: View) {
    openMediaPicker(
      PictureMimeType.ofVideo(),
      MAX_SELECT_VIDEO_NUM,
      mutableListOf()
    )
    selectMediaDialog.dismiss()
  }

  private fun onCancelMediaSelectClick(view: View) {
    selectMediaDialog.dismiss()
  }

  private fun onLocationClick(view: View) {
    // no AMap key is configured in this build
    if ("".isEmpty()) {
      ToastUtils2.showToast("缺少高德key")
    } else {
      ARouter.getInstance().navigation(AMapLocationService::class.java)?.startLocation(
        this,
        if (AppThemeInstance.getInstance().themeIndex == 0) R.color.color_theme_blue else R.color.color_theme_red,
        true
      ) { latitude, longitude, name, json -> onLocationPicked(latitude, longitude, name, json) }
    }
  }

  /**
   * Only the name is used, and a null or empty name leaves the previous text. Coordinates are not
   * kept; submitPost sends the tvLocation text as the address.
   */
  private fun onLocationPicked(latitude: Double?, longitude: Double?, name: String?, json: JSONObject?) {
    if (!name.isNullOrEmpty()) {
      binding.tvLocation.text = name
    }
  }

  /**
   * A plate must be chosen first because the topic dialog is given the plate code as its conv id.
   */
  private fun onTopicClick(binding: TopicActivityReleaseBinding, view: View) {
    var code = this.selectedPlateCode
    if (code.isNullOrEmpty()) {
      ToastUtils.showShort("请先选择论坛")
      return
    }
    DensityUtils.hideSoftInput(this, binding.etTitle)
    ChooseTopicDialog().apply {
      this@ReleaseActivity.selectedTopicId?.let {
        setSelectedId(it)
      }
      code = this@ReleaseActivity.selectedPlateCode
      code?.let {
        setConvId(it)
      }
      setOnTopicSelectedListener(object : ChooseTopicDialog.OnTopicSelectedListener {
        override fun onTopicSelected(topicData: TopicData) {
          binding.tvTopic.text = topicData.title
          // Picking a topic also sets the plate code to the topic's plate, so the two stay
          // consistent.
          selectedTopicId = topicData.id
          selectedPlateCode = topicData.plateCode
        }
      })
      show(supportFragmentManager)
    }
  }

  private fun onBbsClick(binding: TopicActivityReleaseBinding, view: View) {
    // When the screen was opened with a forum name extra, the plate is fixed and the tap does
    // nothing.
    if (intentBbsName.isNullOrEmpty()) {
      DensityUtils.hideSoftInput(this, binding.etTitle)
      ChoosePlateDialog().apply {
        selectedPlateCode?.let {
          setSelectedCode(it)
        }
        setOnPlateSelectedListener(object : ChoosePlateDialog.OnPlateSelectedListener {
          override fun onPlateSelected(communityChannelData: CommunityChannelBean) {
            binding.tvBbs.text = communityChannelData.getName()
            // Only a real change of plate clears the topic. Choosing the same plate again keeps
            // the current topic.
            if (selectedPlateCode != communityChannelData.getCode()) {
              selectedPlateCode = communityChannelData.getCode()
              selectedTopicId = null
              binding.tvTopic.text = ""
            }
          }

        })
        show(supportFragmentManager)
      }
    }
  }

  /**
   * Checks run in order: login, title, body, plate. The first failure shows that field's hint as a
   * toast. If canSubmit is false, a submission is already running and the tap is ignored.
   */
  private fun onSubmitClick(binding: TopicActivityReleaseBinding, view: View) {
    if (!UserManager.getInstance().isLoggedIn()) {
      RouteNavigator.openLoginPage(activity)
    } else {
      val title = binding.etTitle.text.toString().trim()
      if (title.isEmpty()) {
        ToastUtils2.showToast(binding.etTitle.hint.toString())
      } else {
        val content = binding.etDesc.text.toString().trim()
        if (content.isEmpty()) {
          ToastUtils2.showToast(binding.etDesc.hint.toString())
        } else if (selectedPlateCode.isNullOrEmpty()) {
          ToastUtils2.showToast(binding.tvBbs.hint.toString())
        } else if (canSubmit) {
          doSubmit()
        }
      }
    }
  }

  private fun onBackClick(view: View) {
    showExitDialog()
  }

  private fun onMediaItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    val mediaA = adapter as MediaAdapter
    // Read before any removal so that the preview receives the list as currently shown.
    val paths = mediaA.paths
    when (view.id) {
      R.id.iv_del -> {
        // After a deletion, a placeholder is added only if none remains. For example, deleting one
        // of nine images leaves eight images plus the placeholder.
        mediaA.removeAt(position)
        for (item in mediaA.data) {
          if (item.isAddBtn) {
            return
          }
        }
        mediaA.addData(SelectedMediaData(0))
      }

      else -> {
        val data = mediaA.getItem(position)
        if (data.isAddBtn) {
          showMediaChooser()
        } else {
          // The preview can delete items. The paths it returns are handled by
          // onMediaPreviewResult.
          launchForResult(
            IntentUtils.createIntent(
              this@ReleaseActivity,
              MediaPreviewActivity::class.java,
              "MEDIA_LIST" to paths,
              "MEDIA_TYPE" to data.mediaType,
              "SELECT_INDEX" to position,
              "SHOW_DEL_BTN" to true
            )
          ) { result -> onMediaPreviewResult(mediaA, result) }
        }
      }
    }
  }

  /**
   * MEDIA_LIST holds the paths the user kept. An empty list resets the adapter to the placeholder
   * alone. Otherwise any item whose path is missing is dropped, and a placeholder is appended when
   * fewer than nine remain and none is a video. For example, nine images with two deleted give
   * seven images plus the placeholder.
   */
  private fun onMediaPreviewResult(adapter: BaseQuickAdapter<*, *>, result: ActivityResult) {
    if (result.resultCode == RESULT_OK) {
      val data = result.data
      if (data != null && data.hasExtra("MEDIA_LIST")) {
        val strings = data.getStringArrayListExtra("MEDIA_LIST")
        if (strings != null) {
          if (strings.isEmpty()) {
            (adapter as MediaAdapter).setList(mutableListOf(SelectedMediaData(0)))
          } else {
            adapter as MediaAdapter
            val kept = adapter.data.filter { item ->
              !item.isAddBtn && strings.contains(item.path)
            }
            adapter.setList(kept)
            if (kept.size < MAX_SELECT_IMG_NUM && kept.none { it.mediaType == PictureMimeType.ofVideo() }) {
              adapter.addData(SelectedMediaData(0))
            }
          }
        }
      }
    }
  }

  private fun openMediaPicker(mimeType: Int, maxSelectNum: Int, selected: List<LocalMedia>) {
    // Uses request code 188, which onActivityResult handles by replacing the list. maxSelectNum
    // caps how many items can be chosen.
    PictureSelector.create(this).openGallery(mimeType).maxSelectNum(maxSelectNum).imageSpanCount(4)
      .selectionMode(2).previewImage(true).previewVideo(true)
      .enablePreviewAudio(true).isCamera(true).isZoomAnim(true).enableCrop(false)
      .compress(true).synOrAsy(true).glideOverride(160, 160).hideBottomControls(true)
      .isGif(false).freeStyleCropEnabled(true).selectionMedia(selected).previewEggs(true)
      .minimumCompressSize(1000).recordVideoSecond(120).forResult(188)
  }

  /**
   * Called with no argument, it sends an empty media id string. Otherwise mediaIds is a
   * comma-separated id list. Title, body and address are read from the views at call time.
   */
  private fun submitPost(mediaIds: String = "") {
    viewModel.releasePost(
      editPostData?.id,
      selectedPlateCode,
      selectedTopicId,
      binding.etTitle.text.toString().trim(),
      binding.etDesc.text.toString().trim(),
      binding.tvLocation.text.toString().trim(),
      mediaIds
    ).observe(this) { state -> onSubmitStateChanged(state) }
  }

  /**
   * Only Error hides the loading dialog and re-enables submitting. Success finishes with RESULT_OK
   * so the caller can react.
   */
  private fun onSubmitStateChanged(state: ResultState<*>) {
    if (state == ResultState.Loading) {
      showLoadingDialog()
    } else if (state is ResultState.Success) {
      ToastUtils2.showToast("发布成功")
      setResult(RESULT_OK)
      finish()
    } else if (state is ResultState.Error) {
      state.message?.let { ToastUtils2.showToast(it) }
      hideLoadingDialog()
    }
  }

  private fun showExitDialog() {
    if (!exitDialog.isVisible) {
      exitDialog.show(supportFragmentManager)
    }
  }

  private fun showLoadingDialog() {
    if (loadingDialog == null || !loadingDialog!!.isShowing) {
      loadingDialog = DialogUtils.showLoading(this, "正在提交...", false) { dialogInterface ->
        onLoadingDismissed(
          dialogInterface
        )
      }
    }
  }

  private fun onLoadingDismissed(dialogInterface: DialogInterface) {
  }

  /**
   * Besides closing the dialog, this re-enables the submit view and resets canSubmit after an
   * error.
   */
  private fun hideLoadingDialog() {
    loadingDialog?.dismiss()
    binding.tvSubmit.isEnabled = true
    canSubmit = true
  }

  /**
   * If the first entry's mediaType equals PictureMimeType.ofImage(), the choose_image layout is
   * used; in every other case, the choose_media layout.
   */
  private fun showMediaChooser() {
    var isPick = false
    if (!mediaAdapter.data.isNullOrEmpty()) {
      if (mediaAdapter.data[0].mediaType == PictureMimeType.ofImage()) {
        isPick = true
      }
    }
    selectMediaDialog = CommonDialogFragment.Builder().setLayoutId(if (isPick) R.layout.sc_dialog_layout_choose_image else R.layout.sc_dialog_layout_choose_media).setMatchWidth(true).setGravity(Gravity.BOTTOM).setAnimStyle(R.style.ActionSheetDialogAnimation).setOutCancel(true)
      .build { view -> onMediaChooserCreated(view) }
    selectMediaDialog.show(supportFragmentManager)
  }

  private fun onMediaChooserCreated(view: View) {
    bindMediaSelectButtons(view)
  }

  /**
   * uploadedFileIds arrives holding the ids of files already on the server. The newly uploaded ids
   * are appended with commas. For example, "11,12" plus uploads 20 and 21 becomes "11,12,20,21",
   * and an empty start becomes "20,21". submitPost runs on Success even when the response list is
   * empty, sending only the ids that were already there.
   */
  private fun onUploadStateChanged(uploadedFileIds: Ref.ObjectRef<String>, state: ResultState<*>) {
    if (state == ResultState.Loading) {
      showLoadingDialog()
    } else if (state is ResultState.Success) {
      val files = (state.data as UploadFileResponse?)?.list
      if (files != null && files.size > 0) {
        if (!TextUtils.isEmpty(uploadedFileIds.element)) {
          uploadedFileIds.element = "${uploadedFileIds.element},"
        }
        for ((index, it) in files.withIndex()) {
          uploadedFileIds.element = "${uploadedFileIds.element}${it.id}${
            if (index < files.size - 1) {
              ","
            } else ""
          }"
        }
      }
      submitPost(uploadedFileIds.element)
    } else if (state is ResultState.Error) {
      state.message?.let { ToastUtils2.showToast(it) }
      hideLoadingDialog()
    }
  }

  override fun onBackPressed() {
    showExitDialog()
  }

  /**
   * Captures one image under request code 909, which onActivityResult handles.
   */
  private fun openCamera() {
    PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).compress(true).forResult(909)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == RESULT_OK) {
      // The gallery result replaces the whole list. Each item takes its id from fileIdMap when its
      // path belongs to the edited post. A placeholder is appended when there are fewer than nine
      // items and the hasVideo flag is false.
      if (requestCode == 188) {
        PictureSelector.obtainMultipleResult(data)!!.run {
          val newList: MutableList<SelectedMediaData> = mutableListOf()
          var hasVideo = false
          forEachIndexed { index, media ->
            newList.add(SelectedMediaData(media.mimeType, media, fileIdMap[media.path]))
            hasVideo = media.mimeType == PictureMimeType.ofVideo()
          }
          if (newList.size < MAX_SELECT_IMG_NUM && !hasVideo) {
            newList.add(SelectedMediaData(0))
          }
          mediaAdapter.setList(newList)
        }
      } else if (requestCode == 909) {
        PictureSelector.obtainMultipleResult(data)!!.run {
          forEach {
            // itemCount - 1 is the placeholder's slot when the list ends with one. With eight
            // images plus placeholder, the insert makes ten items, and removeAt(9) drops the
            // placeholder, leaving nine images.
            mediaAdapter.addData(mediaAdapter.itemCount - 1, SelectedMediaData(it.mimeType, it))
            if (mediaAdapter.itemCount > MAX_SELECT_IMG_NUM) {
              mediaAdapter.removeAt(MAX_SELECT_IMG_NUM)
            }
          }
        }
      }
    }
  }

  override fun initWidgets(bundle: Bundle?) {
    super.initWidgets(bundle)
    selectedPlateCode = intent.getStringExtra("PLATE_CODE")
    titleBar.setVisibility(View.VISIBLE)
    titleBar.setTitle(getString(R.string.release))
    titleBar.addLeftImageButton(0, R.drawable.ic_back_black) { view -> onBackClick(view) }
    dividerView.setVisibility(View.GONE)
    intentTopicId?.let { selectedTopicId = it }
    intentTopicName?.let { binding.tvTopic.text = it }
    intentBbsName?.let { binding.tvBbs.text = it }
    binding.etTitle.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable) {
        updateSubmitButton()
      }
    })

    binding.etDesc.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable) {
        val content = binding.etDesc.text.toString().trim()
        // The counter shows the trimmed body length against 10000.
        binding.tvWordNum.text = getString(R.string.page_num_format, content.length, 10000)
        updateSubmitButton()
      }
    })

    binding.tvLocation.setOnClickListener { view -> onLocationClick(view) }
    binding.tvTopic.setOnClickListener { view -> onTopicClick(binding, view) }
    binding.tvBbs.setOnClickListener { view -> onBbsClick(binding, view) }

    val recyclerView = binding.recyclerView
    recyclerView.adapter = mediaAdapter
    // The guard stops a second spacing decoration from being stacked if this runs again.
    if (recyclerView.itemDecorationCount == 0) {
      recyclerView.addItemDecoration(
        GridSpacingItemDecoration2(
          DensityUtils.dp2px(recyclerView.context, 9f).toInt(), 0
        )
      )
    }

    binding.tvSubmit.setOnClickListener { view -> onSubmitClick(binding, view) }
    // Starts with the placeholder alone. initData then sets it again, or replaces it with the
    // edited post's media.
    mediaAdapter.setList(mutableListOf(SelectedMediaData(0)))
  }

  /**
   * oldMedias holds items without a server id, which still need uploading. localMedias holds items
   * that already have one. The existing ids are joined first, so ids 5 and 7 become "5,7". If
   * nothing needs uploading, submitPost receives those ids directly. Otherwise the upload result
   * is appended in onUploadStateChanged before submitPost runs.
   */
  fun doSubmit() {
    canSubmit = false
    // When the adapter reports no paths, the post is sent without media.
    if (mediaAdapter.paths.isEmpty()) {
      submitPost()
    } else {
      val oldMedias: MutableList<SelectedMediaData> =
        mediaAdapter.data.filter { item -> !item.isAddBtn && TextUtils.isEmpty(item.id) }
          .toMutableList()
      val oldMediaFileIds = Ref.ObjectRef<String>()
      oldMediaFileIds.element = ""
      val localMedias: MutableList<SelectedMediaData> =
        mediaAdapter.data.filter { item -> !item.isAddBtn && !TextUtils.isEmpty(item.id) }
          .toMutableList()
      localMedias.forEachIndexed { index, data ->
        oldMediaFileIds.element =
          "${oldMediaFileIds.element}${data.id}${if (index < localMedias.size - 1) "," else ""}"
      }
      if (oldMedias.isNullOrEmpty()) {
        submitPost(oldMediaFileIds.element)
      } else {
        val paths = mutableListOf<String>()
        oldMedias.forEach { data ->
          val path = data.path
          // A video given as a content URI is copied into a file named with a random UUID, so the
          // upload receives that file's path. Every other item is uploaded from its own path.
          if (data.mediaType == PictureMimeType.ofVideo() && PictureMimeType.isContent(path)) {
            paths.add(
              FileUtils.copyUriToFile(
                context,
                Uri.parse(path),
                UUID.randomUUID().toString()
              )
            )
          } else {
            paths.add(path)
          }
        }
        // Each existing file of an item still to upload is checked. A video over 500 * 1024 * 1024
        // = 524,288,000 bytes stops the submission and lets the user submit again.
        for (i in oldMedias.indices) {
          val file = File(oldMedias[i].path)
          if (file.exists() && file.isFile) {
            if (oldMedias[i].mediaType == PictureMimeType.ofVideo() && file.length() > 500 * 1024 * 1024) {
              ToastUtils2.showInfo("视频文件已超过500M,请重新选择")
              canSubmit = true
              return
            }
          }
        }
        // The upload takes the plate code, which onSubmitClick has already required.
        selectedPlateCode?.let {
          viewModel.uploadFiles(paths, it).observe(this) { state ->
            onUploadStateChanged(
              oldMediaFileIds,
              state
            )
          }
        }
      }
    }
  }

  override fun initData(bundle: Bundle?) {
    super.initData(bundle)
    if (editPostData == null) {
      mediaAdapter.setList(mutableListOf(SelectedMediaData(0)))

    } else {

      editPostData?.run {
        topicIdAndName?.let { list ->
          if (list.isNotEmpty()) {
            val data = list[0]
            selectedTopicId = data.topicId
            // Only the first topic of the edited post is used.
            binding.tvTopic.text = getString(R.string.lj_topic_name_format, data.topicName)
          }
        }
        binding.etTitle.setText(title)
        binding.etDesc.setText(content)
        binding.tvLocation.setText(address)
        val data = mutableListOf<SelectedMediaData>()
        var hasVideo = false
        files?.forEach {
          // Records path to id so that a later gallery result keeps these ids. The double-bang
          // operators require every edited file to have both a path and an id.
          fileIdMap[it.path!!] = it.id!!
          val mimeType =
            if (it.fileType == 1) PictureMimeType.ofImage() else PictureMimeType.ofVideo()
          data.add(SelectedMediaData(
            mimeType,
            LocalMedia().apply {
              path = it.path
              this.mimeType =
                if (it.fileType == 1) PictureMimeType.ofImage() else PictureMimeType.ofVideo()
            },
            it.id
          ).apply {
            if (this.mediaType == PictureMimeType.ofVideo()) {
              hasVideo = true
            }
          })
        }
        mediaAdapter.setList(data)
        // As elsewhere, the placeholder is added only when there is no video and fewer than nine
        // items.
        if (!hasVideo && mediaAdapter.itemCount < MAX_SELECT_IMG_NUM) {
          mediaAdapter.addData(SelectedMediaData(0))
        }
      }
    }
  }

  private fun readTopicIdExtra(): String? {
    return intent.getStringExtra("TOPIC_ID")
  }

  private fun readTopicNameExtra(): String? {
    return intent.getStringExtra("TOPIC_NAME")
  }

  private fun readBbsNameExtra(): String? {
    return intent.getStringExtra("TOPIC_BBS_NAME")
  }


  /**
   * Only the background changes here; the view stays clickable and onSubmitClick still validates.
   * An empty title or body shows the disabled drawable; otherwise solemn mode chooses blue and
   * other themes red.
   */
  fun updateSubmitButton() {
    val title = binding.etTitle.text.toString().trim()
    val content = binding.etDesc.text.toString().trim()

    BackgroundUtils.setBackgroundRes(
      binding.tvSubmit, when {
        title.isEmpty() || content.isEmpty() -> R.drawable.btn_disable
        AppThemeInstance.getInstance().isSolemnMode() -> R.drawable.btn_blue
        else -> R.drawable.btn_red
      }
    )
  }

  companion object {
    /**
     * These are the picker limits. Nine is also the count at which no placeholder is kept.
     */
    const val MAX_SELECT_IMG_NUM = 9
    const val MAX_SELECT_VIDEO_NUM = 1
  }
}
