/*
 * Builds the user's QR code screen. onViewInit adds the menu action and sets the caption and
 * prompt by whether the user is a service account. It then derives an id from the encrypted user
 * id and shows a cached bitmap stored under it. Otherwise it draws a QR code for a link ending in
 * imageId, puts a ringed logo at its centre, and shows the result and caches it as JPEG.
 */
package com.zalsabex.ui.view.settings.qrcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zalsabex.R;
import com.veltenex.bean.BBUserInfo;
import com.veltenex.manager.ImageCacheManager;
import com.veltenex.manager.UserInfoManager;
import com.veltenex.ui.base.BBBaseCloseActionView;
import com.veltenex.ui.control.MenuItemClickListener;
import com.veltenex.util.EncryptUtils;
import com.veltenex.util.ResourceHelper;
import com.veltenex.common.ViewHelper;
import com.veltenex.display.ScreenHelper;
import com.google.zxing.QRCodeEncoder;

import java.io.ByteArrayOutputStream;

@SuppressLint("ViewConstructor")
public class BTSettingQRView extends BBBaseCloseActionView
{
    /**
     * Logo side as a fraction of the QR side on each axis.
     */
    private final float logoScale = 0.15F;
    private final float strokeRatio = 0.05F;
    private String imageId;
    ImageView qrImage;
    MenuItemClickListener menuListener;
    private int userId;

    public BTSettingQRView(Context context, int userId_)
    {
        super(context);
        menuListener = new QrMenuClickListener(this);
        userId = userId_;
    }

    protected int _getContentViewId()
    {
        return R.layout.bt_setting_my_qr_code;
    }

    public void onViewInit()
    {
        super.onViewInit();
        _addActionButton(new QrMenuItem(this));
        BBUserInfo userInfo = UserInfoManager.getInstance().getUserInfo(userId);
        // Service accounts get no scan prompt.
        ViewHelper.setVisibility(this, R.id.qr_code_prompt, userInfo.isService() ? GONE : VISIBLE);
        String caption = ResourceHelper.getString(userInfo.isService() ? R.string.option_qr_code : R.string.caption_my_qr_code);
        setCaption(caption);
        // Trailing '=' padding and line breaks are stripped, so the id can serve as the cache key
        // and as part of the link; imageId adds a leading u.
        String encryptedId = EncryptUtils.encrypt("sXELfqOKPUThZcZO+7vjyA==", userId);
        encryptedId = encryptedId.replaceAll("[=]+$", "");
        encryptedId = encryptedId.replaceAll("(\\r|\\n)", "");
        imageId = "u" + encryptedId;
        qrImage = (ImageView)findViewById(R.id.my_qr_code);
        // The cache is keyed by encryptedId without the u, and a hit returns early, so later
        // builds show the stored JPEG.
        Bitmap cached = ImageCacheManager.getInstance().getBitmap(encryptedId);
        if(cached != null)
        {
            qrImage.setImageBitmap(cached);
            return;
        }
        int qrSize = ScreenHelper.dpToPx(200);
        Bitmap qrBitmap = QRCodeEncoder.generateQRCode("http://qr-link.example/" + imageId, qrSize);
        Bitmap logo = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_bee_l);
        // With a 600 px code and a 180 px logo, 0.15 * 600 / 180 = 0.5, giving a 90 px logo.
        float scaleX = (logoScale * qrBitmap.getWidth()) / logo.getWidth();
        float scaleY = (logoScale * qrBitmap.getHeight()) / logo.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap scaledLogo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), matrix, false);
        Canvas logoCanvas = new Canvas(scaledLogo);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // 0.05 * 90 = 4.5 truncates to 4 px. The radius below, (90 - 4) / 2 = 43, keeps the
        // stroke's outer edge at 45, inside the logo.
        paint.setStrokeWidth((int)(strokeRatio * scaledLogo.getHeight()));
        // white ring around the logo in the middle of the code
        logoCanvas.drawCircle(scaledLogo.getWidth() / 2, scaledLogo.getHeight() / 2, (scaledLogo.getWidth() - (int)(scaledLogo.getHeight() * 0.05)) / 2, paint);
        // The output copies the QR bitmap's size and config, draws the code unchanged, then
        // centres the logo: 300 - 45 = 255 for its top-left.
        Bitmap.Config config = qrBitmap.getConfig();
        Bitmap result = Bitmap.createBitmap(qrBitmap.getWidth(), qrBitmap.getHeight(), config);
        Canvas resultCanvas = new Canvas(result);
        resultCanvas.drawBitmap(qrBitmap, new Matrix(), null);
        resultCanvas.drawBitmap(scaledLogo, (qrBitmap.getWidth() / 2) - scaledLogo.getWidth() / 2, (qrBitmap.getHeight() / 2) - scaledLogo.getHeight() / 2, null);
        qrImage.setImageBitmap(result);
        // The shown bitmap is re-encoded as JPEG at quality 80 and saved under encryptedId for the
        // cache check above.
        ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
        ((BitmapDrawable)qrImage.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.JPEG, 80, jpegStream);
        byte bytes[] = jpegStream.toByteArray();
        ImageCacheManager.getInstance().saveImage(encryptedId, bytes, bytes.length);
    }

    public String getImageId()
    {
        return imageId;
    }
}
