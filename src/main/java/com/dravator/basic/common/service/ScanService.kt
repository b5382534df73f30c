package com.dravator.basic.common.service

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @describe 扫码服务
 */
interface ScanService : IProvider {
    /**
     * 扫码
     * @param activity 当前上下文
     * @param scanListener 扫码结果回调，String:扫码结果
     */
    fun scanQrCode(activity: Activity,scanListener:(String) -> Unit)

    /**
     * 生成二维码
     * @param context 上下文对象
     * @param content 二维码内容
     * @param width 二维码宽度
     * @param height 二维码高度
     * @param logoBitmap 二维码中间Logo
     */
    fun createQrCode(context: Context,content: String?, width: Int, height: Int, logoBitmap: Bitmap?):Bitmap?

    /**
     * 解码二维码
     * @param context 上下文对象
     * @param bitmap 二维码图片
     */
    fun decodeQrCode(context: Context,bitmap: Bitmap?):String?
}
