// Stand-in for the image-cropper library's crop screen (the library is not served by the registry):
// shows the picture with a crop frame that a drag draws, and on "Crop" writes the framed part to a
// PNG in the cache and returns its uri. Without a drag the whole picture is kept.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Decodes the picture at the intent's source uri and draws it scaled to fit the view. A drag,
 * divided by that scale, becomes the crop rectangle in picture pixels. Crop saves that part, or
 * the whole picture if nothing was dragged, as a PNG in the cache folder and returns its file uri;
 * a failed decode or write cancels instead. Unlike the library's screen, it has no crop handles,
 * rotation or flipping.
 */
public class CropImageActivity extends Activity {
    private Bitmap picture;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        try (InputStream in = getContentResolver().openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            picture = null;
        }
        if (picture == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        cropView = new CropView(this);
        layout.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> finishWithCrop());
        layout.addView(crop);
        setContentView(layout);
    }

    /** Selects the part of the picture between two corners, in picture pixels. */
    public void select(int left, int top, int right, int bottom) {
        cropView.crop.set(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
        cropView.crop.intersect(0, 0, picture.getWidth(), picture.getHeight());
        cropView.invalidate();
    }

    public void finishWithCrop() {
        Rect r = cropView.crop.isEmpty() ? new Rect(0, 0, picture.getWidth(), picture.getHeight()) : cropView.crop;
        Bitmap cropped = Bitmap.createBitmap(picture, r.left, r.top, r.width(), r.height());
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file)));
        finish();
    }

    private class CropView extends View {
        final Rect crop = new Rect();
        private final Paint frame = new Paint();
        private final RectF shown = new RectF();
        private float startX;
        private float startY;

        CropView(Context context) {
            super(context);
            frame.setColor(Color.RED);
            frame.setStyle(Paint.Style.STROKE);
            frame.setStrokeWidth(4f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float scale = scale();
            shown.set(0, 0, picture.getWidth() * scale, picture.getHeight() * scale);
            canvas.drawBitmap(picture, null, shown, null);
            if (!crop.isEmpty()) {
                canvas.drawRect(crop.left * scale, crop.top * scale, crop.right * scale, crop.bottom * scale, frame);
            }
        }

        private float scale() {
            if (getWidth() == 0 || getHeight() == 0) return 1f;
            return Math.min(getWidth() / (float) picture.getWidth(), getHeight() / (float) picture.getHeight());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float scale = scale();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getX() / scale;
                startY = event.getY() / scale;
            } else {
                select((int) startX, (int) startY, (int) (event.getX() / scale), (int) (event.getY() / scale));
            }
            return true;
        }
    }
}
