/*
 * Shows a swipeable set of 23 vocabulary pages, each pairing a picture with a Chinese label and an
 * English word, and plays a matching sound clip when the picture or the play button is tapped.
 * onCreate attaches a SectionsPagerAdapter to the ViewPager; the adapter turns each page position
 * into a section number, and PlaceholderFragment picks the page content from that number. All
 * pages share one static MediaPlayer, which each tap releases and replaces, and static view fields
 * that every inflated page overwrites. When a stored preference enables it, onCreate also loads
 * one banner ad through the ad SDK, whose listeners put the rendered view into a container that a
 * close button can hide. The options menu leads to the quiz screen or closes the activity.
 */
package com.dorletec.babayenglish;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Hosts the pager and the optional banner ad; the nested fragment class reaches the static fields
 * below directly, while the inner adapter class needs an instance of this activity.
 */
public class TabbedActivityObjects extends AppCompatActivity {

    /**
     * Shared by every page, so only one clip is tracked at a time: each tap releases whatever
     * player this field holds before creating the next, so a new clip replaces the last one rather
     * than playing over it.
     */
    static MediaPlayer player;
    /**
     * Each fragment's onCreateView reassigns these static view fields. The pager also creates
     * neighbouring pages, so the fields end up pointing at the views of whichever page was
     * inflated last, which may not be the visible one, until onDestroy clears them. Each page
     * still wires its own views, because the listeners are attached right after the assignment.
     */
    static ImageButton playbutton;
    static ImageView objectImage;
    static TextView objectChinese;
    static TextView objectEnglish;
    /**
     * Created once in onCreate and handed to the pager; it only supplies new fragments when the
     * fragment manager has none for a position.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Found in the layout after setContentView and given the adapter; swipes between pages go
     * through it.
     */
    private ViewPager mViewPager;

    /* Banner ad START */
    private TTNativeExpressAd mTTAd;
    /**
     * Parent for the rendered banner view; the close button hides it and the error and dislike
     * paths empty it.
     */
    private FrameLayout mExpressContainer;
    /**
     * Set only when ads are enabled in onCreate, and loadExpressAd depends on it being set before
     * it is called.
     */
    private TTAdNative mTTAdNative;
    /**
     * Kept as a field so onRenderSuccess can raise it above the newly added ad view.
     */
    private View closeButton;
    /* Banner ad END */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise those lookups find
        // no views.
        setContentView(R.layout.activity_tabbed_numbers);


        // The action bar can be absent, depending on the theme, so it is checked first; the up
        // arrow it shows arrives in onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        /* Banner ad container START*/
        mExpressContainer = this.findViewById(R.id.express_container);
        closeButton = this.findViewById(R.id.btn_close_ad);
        // Hiding the container with GONE removes it from layout but leaves the loaded ad alive;
        // the ad is only destroyed in onDestroy.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container can be absent if the layout lacks that id, so the hide is skipped
                // instead of throwing.
                if (mExpressContainer != null) {
                    mExpressContainer.setVisibility(View.GONE);
                }
            }
        });
        /* Banner ad container END*/


        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        // Once the adapter is set, the pager asks it for the fragment at position 0 and usually
        // also builds the neighbouring page ahead of time.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        /* Load banner ad if enabled START */
        boolean isAd = PreUtils.getString(TabbedActivityObjects.this, "isad", "0").equals("1");
        // Only the exact stored string "1" turns ads on: a missing key falls back to "0" and gives
        // false, and a value like "true" also gives false.
        if (isAd) {
            // The holder is initialised and started before get() is asked for the native ad loader
            // that loadExpressAd uses.
            TTAdManagerHolder.init(this);
            TTAdManagerHolder.start(this);
            mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
            // Requests a banner with an accepted size of 600 wide by 90 high from the given ad
            // slot id.
            loadExpressAd("YOUR_AD_CODE_ID", 600, 90);
        }
        /* Load banner ad if enabled END */
    }

    /* Banner ad START*/
    @Override
    protected void onDestroy() {
        // The ad object is only set after a successful load, so it is destroyed only when one
        // arrived.
        super.onDestroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        // The last page's views, and through them this activity, are not kept once it is gone.
        playbutton = null;
        objectImage = null;
        objectChinese = null;
        objectEnglish = null;
    }

    /**
     * Builds an ad slot request and loads it asynchronously. Results come back through the
     * listener: an error empties the container, and the first returned ad gets its listeners bound
     * and is then rendered. Needs mTTAdNative to be set, which only happens when ads are enabled.
     */
    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        // Asks for a single ad with deep-link support at the caller's accepted size; the code id
        // picks the ad slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        // The SDK calls back later, possibly after the user has left the screen; both callbacks
        // touch only fields of this activity.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Clears any earlier ad view so a failed reload leaves an empty container rather
                // than stale content.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves mTTAd unchanged and nothing is rendered.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The slot asks for one ad, so only the first entry is used and kept for destroy
                // in onDestroy.
                mTTAd = ads.get(0);
                // 30 * 1000 gives 30000, the rotation interval value passed to the SDK for this
                // banner.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners are bound before render so the render result callback is already in
                // place when rendering finishes.
                bindAdListener(mTTAd);
                // Rendering is asynchronous; the ad view only reaches the screen in
                // onRenderSuccess.
                mTTAd.render();
            }
        });
    }

    /**
     * Attaches the render and interaction callbacks, the default dislike handling and, for
     * download-type ads, a download listener. Click, show and render-failure events are accepted
     * but do nothing, so a failed render simply leaves the container as it was.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Only a successful render puts the ad view on screen; the SDK supplies the
                // finished view here.
                mExpressContainer.addView(view);
                // A newly added view is drawn over earlier siblings, so the close button is raised
                // again to stay above the ad within its parent.
                closeButton.bringToFront();
            }
        });
        // Passing false means the SDK's own dislike dialog is used together with the callback set
        // in bindDislike.
        bindDislike(ad, false);
        // only download-type ads (interaction type 4) get a download listener
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Other interaction types end here with no download listener attached.
            return;
        }
        // Every download callback is empty, so download progress, failure and install events are
        // received but change nothing on screen.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    /**
     * With customStyle true it returns without any callback; with false, choosing a dislike reason
     * removes the ad views from the container.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            return;
        }
        // The activity is passed as the context in which the SDK shows its dislike dialog.
        ad.setDislikeCallback(TabbedActivityObjects.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Only the views are removed; the container stays visible, and the ad object is
                // still destroyed later in onDestroy.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
    }
    /* Banner ad END*/


    //setting top right functions
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets a menu be shown; no menu items are inflated here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by id; ids not handled below fall through to the superclass.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            // The settings item opens the quiz screen on top of this one, so returning from it
            // comes back to the same page.
            Intent intent = new Intent(TabbedActivityObjects.this, QuizMainActivity.class);
            startActivity(intent);
            // Returning true marks the item as handled, so the superclass is not consulted.
            return true;
        } else if (id == android.R.id.home) {
            // The up arrow closes this activity; the method then still falls through and returns
            // the superclass result.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One vocabulary page. It is static so the framework can recreate it with its no-argument
     * constructor, and its only input is the section number kept in its arguments bundle.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * Bundle key under which newInstance stores the section number that onCreateView reads.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Storing the number in the arguments bundle, rather than in a field, lets it survive when
         * the framework rebuilds the fragment.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the pager adds the returned view to its container
            // itself.
            View rootView = inflater.inflate(R.layout.fragment_numbers, container, false);

            // The shared static fields are pointed at this page's views first, then configured
            // right away before another page can overwrite them.
            objectChinese = rootView.findViewById(R.id.sayiturkce);
            objectEnglish = rootView.findViewById(R.id.sayiingilizce);
            objectImage = rootView.findViewById(R.id.sayifotografi);
            playbutton = rootView.findViewById(R.id.playbutton);

            // The arguments are always set through newInstance, so getArguments is non-null here.
            // Numbers 1 to 22 each select one word; any other number reaches the final else
            // branch.
            if (getArguments().getInt(ARG_SECTION_NUMBER) == 1) {
                // Each branch sets the picture, the two labels and two listeners that play the
                // same clip for that word.
                objectImage.setImageResource(R.drawable.bed);
                objectChinese.setText("床");
                objectEnglish.setText("Bed");
                // Tapping the picture and tapping the play button do the same thing: stop the
                // current clip by releasing it, then create and start the word's clip.
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Releasing first frees the previous clip's resources, including one
                        // started from a different page, before the field is overwritten.
                        if (player != null)
                            player.release();

                        // The context is looked up at tap time, when the fragment is attached;
                        // create prepares the clip so start can be called at once.
                        player = MediaPlayer.create(getContext(), R.raw.bed);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.bed);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 2) {
                objectChinese.setText("碗");
                objectEnglish.setText("Bowl");
                objectImage.setImageResource(R.drawable.bowl);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.bowl);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.bowl);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 3) {
                objectChinese.setText("椅子");
                objectEnglish.setText("Chair");
                objectImage.setImageResource(R.drawable.chair);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.chair);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.chair);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 4) {
                objectChinese.setText("筷子");
                objectEnglish.setText("Chopstick");
                objectImage.setImageResource(R.drawable.chopstick);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.chopstick);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.chopstick);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 5) {
                objectChinese.setText("衣服");
                objectEnglish.setText("Cloth");
                objectImage.setImageResource(R.drawable.cloth);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.cloth);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.cloth);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 6) {
                objectChinese.setText("裤子");
                objectEnglish.setText("Pants");
                objectImage.setImageResource(R.drawable.pants);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.pants);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.pants);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 7) {
                objectChinese.setText("杯子");
                objectEnglish.setText("Cup");
                objectImage.setImageResource(R.drawable.cup);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.cup);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.cup);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 8) {
                objectChinese.setText("门");
                objectEnglish.setText("Door");
                objectImage.setImageResource(R.drawable.door);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.door);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.door);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 9) {
                objectChinese.setText("风扇");
                objectEnglish.setText("Fan");
                objectImage.setImageResource(R.drawable.fan);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.fan);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.fan);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 10) {
                objectChinese.setText("地板");
                objectEnglish.setText("Floor");
                objectImage.setImageResource(R.drawable.floor);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.floor);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.floor);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 11) {
                objectChinese.setText("墙");
                objectEnglish.setText("Wall");
                objectImage.setImageResource(R.drawable.wall);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.wall);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.wall);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 12) {
                objectChinese.setText("玻璃");
                objectEnglish.setText("Glass");
                objectImage.setImageResource(R.drawable.glass);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.glass);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.glass);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 13) {
                objectChinese.setText("小刀");
                objectEnglish.setText("Knife");
                objectImage.setImageResource(R.drawable.knife);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.knife);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.knife);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 14) {
                objectChinese.setText("台灯");
                objectEnglish.setText("Lamp");
                objectImage.setImageResource(R.drawable.lamp);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.lamp);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.lamp);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 15) {
                objectChinese.setText("火机");
                objectEnglish.setText("Lighter");
                objectImage.setImageResource(R.drawable.lighter);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.lighter);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.lighter);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 16) {
                objectChinese.setText("房间");
                objectEnglish.setText("Room");
                objectImage.setImageResource(R.drawable.room);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.room);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.room);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 17) {
                objectChinese.setText("鞋子");
                objectEnglish.setText("Shoe");
                objectImage.setImageResource(R.drawable.show);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.shoe);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.shoe);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 18) {
                objectChinese.setText("袜子");
                objectEnglish.setText("Sock");
                objectImage.setImageResource(R.drawable.sock);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.sock);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.sock);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 19) {
                objectChinese.setText("桌子");
                objectEnglish.setText("Table");
                objectImage.setImageResource(R.drawable.table);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.table);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.table);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 20) {
                objectChinese.setText("电视机");
                objectEnglish.setText("TV");
                objectImage.setImageResource(R.drawable.tv);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.tv);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.tv);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 21) {
                objectChinese.setText("窗户");
                objectEnglish.setText("Window");
                objectImage.setImageResource(R.drawable.window);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.window);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.window);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 22) {
                objectChinese.setText("水");
                objectEnglish.setText("Water");
                objectImage.setImageResource(R.drawable.water);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.water);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.water);
                        player.start();
                    }
                });
            } else {
                objectChinese.setText("手机");
                objectEnglish.setText("Phone");
                objectImage.setImageResource(R.drawable.phone);
                objectImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.phone);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (player != null)
                            player.release();

                        player = MediaPlayer.create(getContext(), R.raw.phone);
                        player.start();
                    }
                });
            }
            // The returned view is the one whose children were assigned to the static fields
            // above.
            return rootView;
        }

        //release player when the fragment is destroyed
        @Override
        public void onDestroy() {
            // Releases the shared player whatever page started it, so destroying any page stops
            // the clip currently playing, even one started from another page.
            super.onDestroy();
            if (player != null)
                player.release();
        }
    }

    /**
     * Inner, not static, so it is tied to the activity that creates it in onCreate.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            // The fragment manager keeps created fragments, so getItem runs only for positions
            // that have none yet, such as on first display.
            super(fm);
        }

        public Fragment getItem(int position) {
            // Positions count from 0 and sections from 1: position 0 gives section 1 (bed), and
            // position 22 gives section 23 (phone).
            return PlaceholderFragment.newInstance(position + 1);
        }

        public int getCount() {
            // 23 pages, matching the 22 numbered branches plus the else branch in onCreateView.
            return 23;
        }

        public CharSequence getPageTitle(int position) {
            // Positions 0 to 9 get the titles "SECTION 1" to "SECTION 10".
            switch (position) {
                case 0:
                    return "SECTION 1";
                case 1:
                    return "SECTION 2";
                case 2:
                    return "SECTION 3";
                case 3:
                    return "SECTION 4";
                case 4:
                    return "SECTION 5";
                case 5:
                    return "SECTION 6";
                case 6:
                    return "SECTION 7";
                case 7:
                    return "SECTION 8";
                case 8:
                    return "SECTION 9";
                case 9:
                    return "SECTION 10";
            }
            // Positions from 10 upward get null as their title.
            return null;
        }
    }
}
