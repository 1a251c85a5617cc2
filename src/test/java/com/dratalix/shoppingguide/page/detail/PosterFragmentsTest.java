/*
 * Robolectric tests of the five poster fragments. Each fragment is built by newInstance from a
 * bean() and shown in a fresh activity by show(). The tests check the texts and visibilities taken
 * from the bean, the picture sizes at xhdpi, and the QR methods. One ApiStubServer serves picture
 * URLs for the whole class, and native graphics mode lets real bitmaps be drawn and read back.
 */
package com.dratalix.shoppingguide.page.detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.Await;
import com.dratalix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.dratalix.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.dratalix.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.dratalix.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.dratalix.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.dratalix.shoppingguide.page.detail.fragment.PosterTwoFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import stub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterFragmentsTest {
    /**
     * Shared by all tests of the class: started once before them and stopped once after them.
     */
    private static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * quan is the coupon value as text: "10.00" and "1" are coupons, while "0", "" and "0.00" all
     * count as no coupon. The other fields are the same in every test.
     */
    static GoodsShareBean bean(String quan) {
        GoodsShareBean bean = new GoodsShareBean();
        bean.setTitle("纯棉短袖T恤");
        bean.setPrice("19.9");
        bean.setOriginal_price("29.90");
        bean.setQuan_price(quan);
        bean.setGoods_price_text("券后");
        bean.setGoods_price_type("到手");
        bean.setIs_tmall(1);
        Calendar end = Calendar.getInstance();
        end.set(2026, Calendar.MARCH, 15, 12, 0, 0);
        // Calendar.set leaves the current milliseconds in place, and dividing by 1000 drops them,
        // so the end time is stored as whole seconds in the device zone.
        bean.setGoods_end_time(end.getTimeInMillis() / 1000);
        return bean;
    }

    static <F extends Fragment> View show(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists when getView is
        // called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    static String text(View root, int id) {
        // Casts without checking, so the id must belong to a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void posterOneShowsTheGoodsWithItsCouponAndPicture() throws Exception {
        // The picture URL points at the shared server, so loading can finish inside the test.
        ArrayList<String> pics = new ArrayList<>(Arrays.asList(server.url() + "pic/1.png"));
        View root = show(PosterOneFragment.newInstance(bean("10.00"), pics, true));

        // Price 19.9 is shown as set, but 29.90 comes out as ¥29.9 and 10.00 as 10元券: trailing
        // zeros are dropped from the original price and the coupon.
        assertEquals("19.9", text(root, R.id.tv_price));
        assertEquals("券后\u00a5", text(root, R.id.tv_price_pre));
        assertEquals("10元券", text(root, R.id.tv_coupon));
        assertEquals("¥29.9", text(root, R.id.tv_price_origin));
        TextView origin = root.findViewById(R.id.tv_price_origin);
        assertTrue((origin.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_coupon).getVisibility());
        // Month and day of the bean's end time, read in the device zone.
        assertEquals("3月15日前有效", text(root, R.id.tv_limit_date));
        assertEquals(R.drawable.view_ic_tmall_tag_long,
                shadowOf(((ImageView) root.findViewById(R.id.img_goods_channel)).getDrawable()).getCreatedFromResId());
        Spanned title = (Spanned) ((TextView) root.findViewById(R.id.tv_goods_name)).getText();
        // The title carries a Standard leading margin of 23 on its first line only; the lines
        // after it start at 0.
        LeadingMarginSpan.Standard indent = title.getSpans(0, title.length(), LeadingMarginSpan.Standard.class)[0];
        assertEquals(23, indent.getLeadingMargin(true));
        assertEquals(0, indent.getLeadingMargin(false));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_tip1).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_qr_share).getVisibility());

        ImageView picture = root.findViewById(R.id.poster_pic_1);
        // Glide delivers the picture on the main looper, so Await.until keeps idling it until the
        // drawable is set, failing after ten seconds.
        Await.until(() -> picture.getDrawable() != null);
    }

    @Test
    public void withoutCouponTheRowKeepsItsSpaceAndThePrefixIsStillThePriceLabel() {
        for (Fragment poster : new Fragment[]{
                PosterOneFragment.newInstance(bean("0"), null, false),
                PosterThreeFragment.newInstance(bean(""), null, false),
                PosterFourFragment.newInstance(bean("0"), null, false),
                PosterFiveFragment.newInstance(bean("0.00"), null, false)}) {
            View root = show(poster);
            // INVISIBLE rather than GONE, so the coupon row keeps its space.
            assertEquals(View.INVISIBLE, root.findViewById(R.id.layout_coupon).getVisibility());
            assertEquals("券后¥", text(root, R.id.tv_price_pre));
            assertEquals("19.9", text(root, R.id.tv_price));
            assertEquals(View.INVISIBLE, root.findViewById(R.id.tv_tip1).getVisibility());
            assertEquals(View.INVISIBLE, root.findViewById(R.id.img_qr_share).getVisibility());
        }
        GoodsShareBean taobao = bean("0");
        taobao.setIs_tmall(0);
        // Poster two differs: with is_tmall 0 it shows the Taobao tag, and its prefix is the label
        // alone, without ¥.
        View root = show(PosterTwoFragment.newInstance(taobao, null, false));
        assertEquals(R.drawable.view_ic_taobao_tag_long,
                shadowOf(((ImageView) root.findViewById(R.id.img_goods_channel)).getDrawable()).getCreatedFromResId());
        assertEquals("券后", text(root, R.id.tv_price_pre));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void picturesAreSizedAsTheCommentsState() {
        View one = show(PosterOneFragment.newInstance(bean("1"), null, true));
        // The config fixes the density at 2, so these pixel values hold only there; for example,
        // 520 px is 260 dp.
        assertEquals(520, one.findViewById(R.id.poster_pic_1).getLayoutParams().width);
        assertEquals(520, one.findViewById(R.id.poster_pic_1).getLayoutParams().height);
        View three = show(PosterThreeFragment.newInstance(bean("1"), null, true));
        assertEquals(220, three.findViewById(R.id.poster_pic_2).getLayoutParams().width);
        View four = show(PosterFourFragment.newInstance(bean("1"), null, true));
        assertEquals(480, four.findViewById(R.id.poster_pic_1).getLayoutParams().height);
        assertEquals(133, four.findViewById(R.id.poster_pic_4).getLayoutParams().width);
        View five = show(PosterFiveFragment.newInstance(bean("1"), null, true));
        assertEquals(220, five.findViewById(R.id.poster_pic_5).getLayoutParams().height);
    }

    @Test
    public void qrMethodsDrawTheCodeOrShowTheErrorImage() {
        PosterFourFragment four = PosterFourFragment.newInstance(bean("1"), null, true);
        show(four);
        // With false the code is drawn but the view stays INVISIBLE, even though the fragment was
        // made with true. showQrCode with true, below, makes it visible.
        four.loadQrCode("http://mapi.shopping.example/goods?id=1", false);
        ImageView qr = four.getImgQrShare();
        assertEquals(View.INVISIBLE, qr.getVisibility());
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // A drawn QR code has both black and white pixels on its middle row.
        assertTrue(hasBothColours(code));

        four.showErrorQr();
        assertEquals(R.drawable.view_error_qr, shadowOf(qr.getDrawable()).getCreatedFromResId());
        // An empty text with false still leaves the view INVISIBLE.
        four.loadQrCode("", false);
        assertEquals(View.INVISIBLE, qr.getVisibility());

        PosterOneFragment one = PosterOneFragment.newInstance(bean("1"), null, false);
        show(one);
        one.showQrCode("share-text", true);
        assertEquals(View.VISIBLE, one.getImgQrShare().getVisibility());
        assertNotNull(one.getImgQrShare().getDrawable());
    }

    /**
     * Samples every third pixel of the middle row and requires exact Color.BLACK and Color.WHITE,
     * so grey edge pixels count as neither.
     */
    private static boolean hasBothColours(Bitmap bitmap) {
        boolean black = false;
        boolean white = false;
        for (int x = 0; x < bitmap.getWidth(); x += 3) {
            int pixel = bitmap.getPixel(x, bitmap.getHeight() / 2);
            black |= pixel == Color.BLACK;
            white |= pixel == Color.WHITE;
        }
        return black && white;
    }
}
