/*
 * Shows a swipeable full-screen gallery of images that arrive in the launching Intent as a
 * parcelable list of ImageItem plus a starting index. The static newIntent factories build that
 * Intent. onCreate reads it back, feeds the list to a ViewPager whose pages are BigImageView
 * instances, and keeps an "n/total" counter in step with the selected page. A tap on a page closes
 * the screen and a long press opens a one-entry menu. The ImmersionBar set up in onCreate is
 * released in onDestroy, and finish plays the exit animation that pairs with the enter animation
 * in onCreate.
 */
package com.talriren.chat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.piasy.biv.view.BigImageView;
import com.gyf.barlibrary.ImmersionBar;
import com.talriren.chat.utils.BasePagerAdapter;
import com.talriren.chat.widget.ImageProgressIndicator;

import java.util.ArrayList;

public class ImageViewerActivity extends AppCompatActivity {

    /**
     * Extra keys shared by both newIntent factories and by onCreate; if one side is renamed
     * without the other, onCreate reads a null list or the default index 0.
     */
    private static final String K_IMAGE_ITEMS = "image_items";
    private static final String K_CURRENT_ITEM = "current_item";


    private ViewPager viewPager;
    private TextView tvImageCurrent;
    /**
     * Read from the Intent in onCreate; the adapter, the initial counter and the page listener all
     * call size() on it, so a launch without this extra fails in onCreate.
     */
    private ArrayList<ImageItem> imageItems;
    private ImmersionBar immersionBar;


    /**
     * current is the zero-based page shown first, so current 2 in a list of 5 items opens on the
     * third image with the counter reading "3/5".
     */
    public static Intent newIntent(Context context, ArrayList<ImageItem> imageItems, int current) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putParcelableArrayListExtra(K_IMAGE_ITEMS, imageItems);
        intent.putExtra(K_CURRENT_ITEM, current);
        return intent;
    }

    /**
     * Wraps a single item in a one-element list at index 0; onCreate then hides the counter
     * because the size is 1.
     */
    public static Intent newIntent(Context context, ImageItem imageItem) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        ArrayList<ImageItem> imageItems = new ArrayList<>(1);
        imageItems.add(imageItem);
        intent.putParcelableArrayListExtra(K_IMAGE_ITEMS, imageItems);
        intent.putExtra(K_CURRENT_ITEM, 0);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the enter animation is set here; the matching exit animation is applied in finish,
        // so both ways of closing animate the same.
        overridePendingTransition(R.anim.image_viewer_in, 0);
        imageItems = getIntent().getParcelableArrayListExtra(K_IMAGE_ITEMS);
        setContentView(R.layout.activity_image_viewer);

        immersionBar = ImmersionBar.with(this);
        // Makes the status and navigation bars transparent at 0.3 alpha so the image shows behind
        // them, which is why the counter's margin is raised further down.
        immersionBar.transparentBar().barAlpha(0.3f).init();


        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tvImageCurrent = (TextView) findViewById(R.id.tv_image_current);

        // The adapter gets the page from getView and then binds an item to it in convert.
        viewPager.setAdapter(new BasePagerAdapter<ImageItem>(imageItems) {
            @Override
            protected void convert(View view, final ImageItem item, int position) {
                BigImageView imageView = ((BigImageView) view);
                // Null URIs become Uri.EMPTY so showImage always gets two values, the thumbnail
                // first and the full image second; ImageItem leaves thumbnail null when a message
                // has none.
                imageView.showImage(
                        item.thumbnail == null ? Uri.EMPTY : item.thumbnail,
                        item.uri == null ? Uri.EMPTY : item.uri);
                // Sets the same flag getView set, so it is off for whatever view convert receives.
                imageView.setOptimizeDisplay(false);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Goes through the overridden finish, so a tap also plays the exit
                        // animation.
                        ImageViewerActivity.this.finish();
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so the tap-to-close click does
                        // not also fire.
                        showMenu(item);
                        return true;
                    }
                });

                imageView.setProgressIndicator(new ImageProgressIndicator());
            }

            @Override
            protected View getView(ViewGroup parent, int position) {
                // A new BigImageView for each page; a failed load shows its failure image centered
                // instead of scaled.
                BigImageView bigImageView = new BigImageView(parent.getContext());
                bigImageView.setOptimizeDisplay(false);
                bigImageView.setFailureImageInitScaleType(ImageView.ScaleType.CENTER);
                return bigImageView;
            }
        });

        // The same extra is read twice, once for the counter text and once for setCurrentItem;
        // both fall back to 0 when it is missing.
        int current = getIntent().getIntExtra(K_CURRENT_ITEM, 0);
        viewPager.setCurrentItem(getIntent().getIntExtra(K_CURRENT_ITEM, 0));

        // The counter shows only for more than one image; current 0 in a list of 3 reads "1/3".
        if (imageItems.size() > 1) {
            tvImageCurrent.setText(current + 1 + "/" + imageItems.size());
        } else {
            tvImageCurrent.setVisibility(View.GONE);
        }
        // Keeps the counter in step with swipes; with a single image the counter is GONE, so these
        // updates are never seen.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvImageCurrent.setText(position + 1 + "/" + imageItems.size());
            }
        });

        // From KitKat on, when a soft navigation bar is detected, the counter's bottom margin
        // grows by the bar height so the text stays clear of the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean hasVirtualNav = ImageViewerActivity.hasVirtualNavigationBar(this);
            if (hasVirtualNav) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tvImageCurrent.getLayoutParams();
                // The bar height is added to the layout's own margin, for example 16 px plus 48 px
                // gives 64 px. The cast requires the counter's layout params to be
                // FrameLayout.LayoutParams.
                lp.bottomMargin = lp.bottomMargin + getNavigationBarHeight(this);
                tvImageCurrent.requestLayout();
            }
        }


    }

    /**
     * Looks up the platform dimension by name; getIdentifier gives 0 when the name is not found,
     * and the method then returns 0 instead of failing.
     */
    public static int getNavigationBarHeight(Context context) {

        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }


    /**
     * Decides by API level whether a soft navigation bar is present; it only reads display and
     * configuration values and changes nothing.
     */
    public static boolean hasVirtualNavigationBar(Context context) {
        int realWidth;
        int realHeight;
        boolean hasNavigationBar = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { //新版本手机
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);

            realHeight = realDisplayMetrics.heightPixels;
            realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;

            // On 17 and above the real display size is compared with the size left to the app. A
            // real height of 1920 against a usable 1794 differs by 126, so the result is true. A
            // gap in either dimension counts, which covers a bar on the side in landscape.
            hasNavigationBar = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        } else if (Build.VERSION.SDK_INT >= 14) {  //14~17版本手机
            // ICE_CREAM_SANDWICH is API 14, so the first test always holds inside this branch; the
            // result depends only on there being no permanent menu key and no hardware back key.
            hasNavigationBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
                    !ViewConfiguration.get(context).hasPermanentMenuKey() && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        } else { //14版本以前的手机
            // Below API 14 the answer is always true.
            hasNavigationBar = true;
        }

        return hasNavigationBar;
    }


    /**
     * Long-press menu with one entry; the callback passes only the entry at index 0 to saveImage.
     */
    private void showMenu(ImageItem imageItem) {
        new MaterialDialog.Builder(this)
                .items("保存图片")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            saveImage(imageItem);
                        }
                    }
                })
                .show();
    }

    private void saveImage(ImageItem imageItem) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar created in onCreate.
        immersionBar.destroy();
    }

    @Override
    public void finish() {
        // The exit animation is set right after super.finish so that it applies to this close.
        super.finish();
        overridePendingTransition(0, R.anim.image_viewer_out);
    }


    /**
     * Image item for view
     */
    public static final class ImageItem implements Parcelable {
        /**
         * Image uri.
         */
        public Uri uri;
        /**
         * Image thumbnail uri.
         */
        public Uri thumbnail;
        /**
         * Image title for show.
         */
        public String title;

        public ImageItem() {
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the content flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written as uri, thumbnail, title, and the Parcel constructor reads them
            // back in that same order; the two must change together.
            dest.writeParcelable(this.uri, flags);
            dest.writeParcelable(this.thumbnail, flags);
            dest.writeString(this.title);
        }

        protected ImageItem(Parcel in) {
            // Uri's class loader is passed so that the nested Uri parcelables can be rebuilt; a
            // field written as null reads back as null.
            this.uri = in.readParcelable(Uri.class.getClassLoader());
            this.thumbnail = in.readParcelable(Uri.class.getClassLoader());
            this.title = in.readString();
        }

        /**
         * The static CREATOR that Android's Parcelable mechanism uses to rebuild items from the
         * Intent extras.
         */
        public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
            @Override
            public ImageItem createFromParcel(Parcel source) {
                return new ImageItem(source);
            }

            @Override
            public ImageItem[] newArray(int size) {
                return new ImageItem[size];
            }
        };
    }
}
