/*
 * Starts a third-party share of a link through the Umeng ShareAction API. Each public method first
 * rejects an empty link. It then accepts only WeChat friend, WeChat moments, QQ, QZone or SMS, and
 * sets link, text, title, a thumbnail image and the caller's callback on one ShareAction before
 * calling share(). shareLinkWithImage differs in two ways: it can use a remote picture instead of
 * the launcher icon, and it sends SMS shares straight to the system messaging app. platformCode
 * maps the same five platforms to short code strings.
 */
package com.iot.glb.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.duorong.jielema.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtils {
	
	/**
	 * 第三方链接分享
	 * @param activity
	 * @param platformType SHARE_MEDIA.
	 * @param link
	 * @param content
	 * @param title
     */
	public static void shareLink(Activity activity, SHARE_MEDIA platformType, String link, String content, String title, UMShareListener shareListener){
		// An empty or null link stops here with a toast, so no ShareAction is ever built for it.
		if (TextUtils.isEmpty(link)) {
			Toast.makeText(activity, "分享链接不能为空", Toast.LENGTH_SHORT).show();
		} else {
			ShareAction shareAction = new ShareAction(activity);
			// Only these five platforms are accepted; any other value, including null, shows an
			// "unsupported" toast and returns before share() is reached.
			if (platformType == SHARE_MEDIA.WEIXIN) {
				shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
			}else if (platformType == SHARE_MEDIA.WEIXIN_CIRCLE) {
				shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
			}else if (platformType == SHARE_MEDIA.QQ) {
				shareAction.setPlatform(SHARE_MEDIA.QQ);
			}else if (platformType == SHARE_MEDIA.QZONE) {
				shareAction.setPlatform(SHARE_MEDIA.QZONE);
			}else if (platformType == SHARE_MEDIA.SMS) {
				shareAction.setPlatform(SHARE_MEDIA.SMS);
			} else {
				Toast.makeText(activity, "不支持的分享类型", Toast.LENGTH_SHORT).show();
				return;
			}
			// Target URL, text and title are all set before the image and callback, and share()
			// must come last because it sends whatever has been set so far.
			shareAction.withTargetUrl(link);
			shareAction.withText(content);
			shareAction.withTitle(title);
			shareAction.setCallback(shareListener);
			//bitmap就是我的logo图片
			Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
			shareAction.withMedia(new UMImage(activity,bmp));
			shareAction.share();
		}
	}

    /**
     * 分享链接带图片
     * @param activity
     * @param platformType
     * @param link
     * @param content
     * @param title
     * @param shareListener
     */
    public static void shareLinkWithImage(Activity activity, SHARE_MEDIA platformType, String link, String content, String title, String picUrl, UMShareListener shareListener){
        // Same empty-link guard as shareLink: a toast and no share.
        if (TextUtils.isEmpty(link)) {
            Toast.makeText(activity, "分享链接不能为空", Toast.LENGTH_SHORT).show();
        } else {
            ShareAction shareAction = new ShareAction(activity);
            if (platformType == SHARE_MEDIA.WEIXIN) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
            }else if (platformType == SHARE_MEDIA.WEIXIN_CIRCLE) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            }else if (platformType == SHARE_MEDIA.QQ) {
                shareAction.setPlatform(SHARE_MEDIA.QQ);
            }else if (platformType == SHARE_MEDIA.QZONE) {
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
            }else if (platformType == SHARE_MEDIA.SMS) {
                // For SMS the ShareAction is never sent; sendSms opens the system messaging app
                // with title and link, and the return skips share() and the callback, so
                // shareListener is not told about SMS shares.
                shareAction.setPlatform(SHARE_MEDIA.SMS);
                sendSms(activity, title, link);
                return;
            } else {
                Toast.makeText(activity, "不支持的分享类型", Toast.LENGTH_SHORT).show();
                return;
            }
            shareAction.withTargetUrl(link);
            shareAction.withText(content);
            shareAction.withTitle(title);
            // A non-empty picUrl is passed to UMImage as a remote image; otherwise this falls back
            // to the decoded launcher icon, as shareLink does.
            if(!TextUtils.isEmpty(picUrl)) {
                shareAction.withMedia(new UMImage(activity,picUrl));
            }else{
                //bitmap就是我的logo图片
                Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
                shareAction.withMedia(new UMImage(activity,bmp));
            }
            // The callback is set just before share(), so it receives the result of this single
            // share.
            shareAction.setCallback(shareListener);
            shareAction.share();

        }
    }

    private static void sendSms(Activity activity, String title, String link) {
        String shareUrl = title+link;
        // An "smsto:" URI with no recipient lets the user pick the contact in the messaging app.
        Uri smsToUri = Uri.parse("smsto:");
        //初始化一个Intent，参数为发送或者查看发简短信的参数
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        //在intent中添加信息数据
        intent.putExtra("sms_body", shareUrl);
        //调用mimetype
        intent.setType("vnd.android-dir/mms-sms");
        // Starting the activity hands the message over; nothing here waits for or checks whether
        // it was sent.
        activity.startActivity(intent);
    }

    /**
     * Returns one short code per supported platform; any other type, and null, falls through to
     * the empty string.
     */
    private static String platformCode(SHARE_MEDIA type){
		String platform = "";
		if (type == SHARE_MEDIA.WEIXIN) {
			platform = "wxhy";
		}else if (type == SHARE_MEDIA.WEIXIN_CIRCLE) {
			platform = "pyq";
		}else if (type == SHARE_MEDIA.QQ) {
			platform = "qqhy";
		}else if (type == SHARE_MEDIA.QZONE) {
			platform = "qqkj";
		}else if (type == SHARE_MEDIA.SMS) {
			platform = "txlhy";
		}
		return platform;
	}

}
