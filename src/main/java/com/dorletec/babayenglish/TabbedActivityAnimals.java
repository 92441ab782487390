/*
 * Shows 45 swipeable animal pages, each pairing a Chinese word with its English word and a
 * picture, and plays the animal's sound when the picture or the play button is tapped. The
 * activity gives a ViewPager an adapter that turns each 0-based position into a fragment with
 * section number position + 1, and the fragment picks labels, image and sound by that number
 * alone. All pages share one static MediaPlayer, so each tap releases the previous player before
 * creating a new one. They also share static view fields that hold only the most recently inflated
 * page. When the stored preference "isad" equals "1", the activity loads one banner express ad
 * into a container and renders it; a close button hides the container, a dislike choice empties
 * it, and onDestroy destroys the ad.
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
 * Extends AppCompatActivity so the support action bar and support fragments are available.
 * PlaceholderFragment is a static nested class, so it reaches this class's static player and view
 * fields by name rather than through an activity instance.
 */
public class TabbedActivityAnimals extends AppCompatActivity {

    /**
     * Built once in onCreate around the support FragmentManager and handed to mViewPager; it is
     * the only source of the page fragments.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Static, so one player is shared by every page and outlives any single fragment. Each tap
     * releases whatever it holds and assigns a newly created one, so sounds from these pages do
     * not overlap. It stays null until the first tap.
     */
    static MediaPlayer player;
    private ViewPager mViewPager;
    /**
     * Reassigned by every onCreateView, like the static view fields below, and used there only to
     * attach that page's click listener.
     */
    static ImageButton playbutton;


    /**
     * These static view fields are reassigned in every onCreateView call, so they point at the
     * views of whichever page was inflated most recently, until onDestroy clears them. Each page
     * attaches its listeners inside that same call, so its own image and button are wired before
     * another page can overwrite the fields.
     */
    static ImageView animalImage;
    static TextView animalChinese;
    static TextView animalEnglish;

    /**
     * Receives the rendered banner view. It is emptied when loading fails or a dislike reason is
     * picked, and it is hidden, not emptied, by the close button.
     */
    private FrameLayout mExpressContainer;
    /**
     * Created only when the "isad" preference is "1". loadExpressAd dereferences it, so it must be
     * set before that call.
     */
    private TTAdNative mTTAdNative;
    /**
     * The first ad of a successful load. It stays null when ads are off, when the load fails or
     * when the returned list is empty, which is why onDestroy checks it before calling destroy().
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Looked up in onCreate. After each successful render it is raised above the newly added ad
     * view so it stays visible and tappable.
     */
    private View closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls below, which would otherwise find
        // nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed_numbers);

        // Both views come from the activity_tabbed_numbers layout, which must therefore define
        // express_container and btn_close_ad as well as the pager id container.
        mExpressContainer =  findViewById(R.id.express_container);
        closeButton = findViewById(R.id.btn_close_ad);
        // Tapping close only sets the container to GONE, which also removes it from layout. The ad
        // object itself is kept until onDestroy destroys it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExpressContainer != null) {
                    mExpressContainer.setVisibility(View.GONE);
                }
            }
        });

        // The support action bar can be absent, for example under a theme without one, so the up
        // arrow is enabled only when it exists. Its taps arrive in onOptionsItemSelected as
        // android.R.id.home.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Uses the support FragmentManager, which owns the fragments that the adapter creates.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.container);
        // Attaching the adapter makes the pager ask it for getCount and for the fragments of the
        // first pages.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Ads are opt-in: only a stored value of exactly "1" enables them. With the default "0",
        // with nothing stored, or with any other string, the whole block is skipped and both ad
        // fields stay null.
        String isad = PreUtils.getString(TabbedActivityAnimals.this,"isad", "0");
        if(isad.equals("1")) {
            // These calls run in this order. loadExpressAd reads mTTAdNative, so createAdNative
            // has to finish before the request is made.
            TTAdManagerHolder.init(this);
            TTAdManagerHolder.start(this);
            mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
            // 600 and 90 become the accepted express view width and height in the AdSlot built by
            // loadExpressAd.
            loadExpressAd("YOUR_AD_CODE_ID", 600, 90);
        }

    }
    /**
     * Requests one banner express ad for the given slot id and size. The result arrives
     * asynchronously in the listener. A failure empties the container. A non-empty list keeps the
     * first ad, binds its listeners and starts rendering. The rendered view is only added later,
     * in onRenderSuccess.
     */
    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight) //期望模板广告view的size
                .build();

        //请求横幅模板广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Clears any view already in the container so nothing stale stays on screen; code
                // and message are not used.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves mTTAd and the container untouched, so onDestroy then
                // has nothing to destroy.
                if (ads == null || ads.size() == 0){
                    return;
                }
                // Only the first entry is used, matching the ad count of 1 requested in the
                // AdSlot.
                mTTAd = ads.get(0);
                // 30 * 1000 evaluates to 30000, which reads as 30 seconds when taken as
                // milliseconds.
                mTTAd.setSlideIntervalTime(30*1000);
                // Listeners are attached before render() so the render result is delivered to
                // onRenderSuccess or onRenderFail.
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * Registers three things on the given ad: the interaction listener, the dislike callback and,
     * for download-type ads only, a download listener. Only onRenderSuccess acts. The other
     * interaction callbacks and all download callbacks are empty, so clicks, impressions, render
     * failures and download progress change nothing here.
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
                // The rendered view is appended to the container each time a render succeeds.
                mExpressContainer.addView(view);

                // addView puts the ad last among the container's children, so the ad draws on top.
                // bringToFront moves the close button to the end of its own parent's children, so
                // it draws above the ad when both share that parent.
                closeButton.bringToFront();
            }
        });
//dislike设置
        bindDislike(ad, false);
        // Ads whose interaction type is not a download return here, so only download ads get the
        // download listener. The dislike callback above is bound for every ad.
        if (ad.getInteractionType() !=TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Every callback is empty: download progress, pause, failure, finish and install events
        // are received but ignored.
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
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * Registers a dislike callback with this activity as host. Picking a reason removes the ad
     * view from the container. Cancelling, or merely showing the dislike options, does nothing.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        ad.setDislikeCallback(TabbedActivityAnimals.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // removeAllViews leaves the container visible but empty, unlike the close button,
                // which hides it.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added in this method; returning true lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Two ids get their own handling, the up arrow and action_settings. Every other id goes to
        // the superclass.
        int id = item.getItemId();

        if(id == android.R.id.home) {
            //点击返回箭头执行的事件
            finish();
        }

        // Opens QuizMainActivity on top of this activity and consumes the event by returning true.
        if (id == R.id.action_settings) {
            Intent intent = new Intent(TabbedActivityAnimals.this, QuizMainActivity.class);
            startActivity(intent);
            return true;
        }
        // Also reached after the up arrow: that branch finishes the activity without returning,
        // fails the action_settings test, and ends here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTTAd is null when ads are disabled or when no ad was delivered.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        // The last page's views, and through them this activity, are not kept once it is gone.
        animalImage = null;
        animalChinese = null;
        animalEnglish = null;
        playbutton = null;
    }
    
    
    /**
     * Static, so the framework can recreate it without an outer activity instance. Each instance
     * shows the one animal chosen by the section number in its arguments. All instances share the
     * outer class's static player and view fields.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * Bundle key under which newInstance stores the 1-based section number that onCreateView
         * reads.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The empty public constructor is required because the framework recreates fragments
         * through it, for example after a configuration change, and then restores the arguments
         * bundle.
         */
        public PlaceholderFragment() {
        }

        /**
         * Creates a fragment and stores sectionNumber in its arguments, the only input
         * onCreateView uses. SectionsPagerAdapter passes position + 1, so values 1 to 45 arrive
         * from the pager.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }
        
        /**
         * Whenever any page fragment is destroyed, the shared player is released, whichever page
         * started it.
         */
        public void onDestroy() {
            super.onDestroy();
            if (player != null) {
                player.release();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the pager adds the returned view to its container
            // itself.
            View rootView = inflater.inflate(R.layout.fragment_animals, container, false);


            // The hayvan* and playbutton ids must exist in fragment_animals; otherwise the setText
            // and setOnClickListener calls below throw a NullPointerException.
            animalChinese = rootView.findViewById(R.id.hayvanturkce);
            animalEnglish = rootView.findViewById(R.id.hayvaningilizce);
            animalImage = rootView.findViewById(R.id.hayvanfotografi);
            playbutton = rootView.findViewById(R.id.playbutton);
            
            
            

            // getArguments() is non-null because pages are only created through newInstance. The
            // section number is checked against one number per branch. For example, pager position
            // 0 gives section 1 and takes this branch, while position 44 gives section 45, which
            // matches no comparison and falls to the final else.
            if ( getArguments().getInt(ARG_SECTION_NUMBER) == 1) {
                // Section 1, pager position 0. Unlike every later branch, this one makes no
                // setImageResource call, so the image view keeps whatever drawable
                // fragment_animals gives it.
                animalChinese.setText("奶牛");
                animalEnglish.setText("Cow");
                // Tapping the picture and tapping the play button run the same steps with the same
                // raw resource, so either one plays the cow sound.
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        // getContext() is evaluated at tap time, not when the listener is
                        // attached. MediaPlayer.create returns a player that is already prepared,
                        // so start() can follow at once. A released player cannot be restarted,
                        // which is why each tap creates a new one.
                        player = MediaPlayer.create(getContext(), R.raw.cow);
                        player.start();
                    }
                });
                
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.cow);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 2) {
                // Section 2, pager position 1. From here on, every branch sets both the picture
                // and the sound from resources that share the animal's lowercase English name,
                // here dog.
                animalChinese.setText("狗");
                animalEnglish.setText("Dog");
                animalImage.setImageResource(R.drawable.dog);
                // The listener is an anonymous class created inside this fragment's method, so it
                // holds a reference to this fragment, and its getContext() call resolves through
                // that fragment when tapped.
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.dog);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.dog);
                        player.start();
                    }
                });
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 3) {
                // Section 3, pager position 2. Reaching this branch takes three reads of the
                // section number from the arguments bundle, one for each comparison so far.
                animalChinese.setText("驴");
                animalEnglish.setText("Donkey");
                animalImage.setImageResource(R.drawable.donkey);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.donkey);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.donkey);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 4) {
                // Section 4, pager position 3. The picture is set before the listeners are
                // attached, but the order does not matter to them; they use only the static player
                // and getContext().
                animalChinese.setText("大象");
                animalEnglish.setText("Elephant");
                animalImage.setImageResource(R.drawable.elephant);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.elephant);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.elephant);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 5) {
                // Section 5, pager position 4. Both labels are plain string literals rather than
                // string resources, so they show the same text whatever the device language.
                animalChinese.setText("青蛙");
                animalEnglish.setText("Frog");
                animalImage.setImageResource(R.drawable.frog);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.frog);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.frog);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 6) {
                // Section 6, pager position 5. The two listeners are separate objects with
                // identical bodies, so changing this page's sound means changing both R.raw.goat
                // references.
                animalChinese.setText("山羊");
                animalEnglish.setText("Goat");
                animalImage.setImageResource(R.drawable.goat);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.goat);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.goat);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 7) {
                // Section 7, pager position 6. A tap here while another page's sound is playing
                // stops that sound, because the release acts on the one shared player.
                animalChinese.setText("马");
                animalEnglish.setText("Horse");
                animalImage.setImageResource(R.drawable.horse);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.horse);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.horse);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 8) {
                // Section 8, pager position 7. The ViewPager usually inflates neighbouring pages
                // ahead of time, so the static fields may already point at a neighbour while this
                // page is on screen. The listeners attached below are not affected by that.
                animalChinese.setText("狮子");
                animalEnglish.setText("Lion");
                animalImage.setImageResource(R.drawable.lion);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.lion);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.lion);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 9) {
                // Section 9, pager position 8. The image view and the play button are both
                // tappable, and both start the ant sound.
                animalChinese.setText("蚂蚁");
                animalEnglish.setText("Ant");
                animalImage.setImageResource(R.drawable.ant);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.ant);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.ant);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 10) {
                // Section 10, pager position 9. The resource names are written out by hand in each
                // branch; nothing derives them from the English word shown.
                animalChinese.setText("熊");
                animalEnglish.setText("Bear");
                animalImage.setImageResource(R.drawable.bear);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.bear);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.bear);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 11) {
                // Section 11, pager position 10. When this page's view is destroyed and later
                // recreated, the whole chain runs again and attaches fresh listeners to the new
                // views.
                animalChinese.setText("蜜蜂");
                animalEnglish.setText("Bee");
                animalImage.setImageResource(R.drawable.bee);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.bee);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.bee);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 12) {
                // Section 12, pager position 11. Nothing pauses or stops the player when the user
                // swipes away, so a sound started here plays on until it ends, another tap
                // replaces it, or a fragment's onDestroy releases it.
                animalChinese.setText("虫子");
                animalEnglish.setText("Worm");
                animalImage.setImageResource(R.drawable.worm);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.worm);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.worm);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 13) {
                // Section 13, pager position 12. Everything this branch does happens during
                // onCreateView. No state is saved, because the section number in the arguments is
                // enough to rebuild the page.
                animalChinese.setText("甲虫");
                animalEnglish.setText("Beetle");
                animalImage.setImageResource(R.drawable.beetle);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.beetle);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.beetle);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 14) {
                // Section 14, pager position 13. No completion listener is set, so the player
                // stays in the static field after playback ends, until the next tap or a release.
                animalChinese.setText("乌龟");
                animalEnglish.setText("Tortoise");
                animalImage.setImageResource(R.drawable.tortoise);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.tortoise);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.tortoise);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 15) {
                // Section 15, pager position 14. Besides its two labels, the page needs only the
                // drawable and the raw resource both named bird.
                animalChinese.setText("鸟");
                animalEnglish.setText("Bird");
                animalImage.setImageResource(R.drawable.bird);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.bird);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.bird);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 16) {
                // Section 16, pager position 15. Sixteen comparisons have been made by this point.
                // The chain is linear, so later sections take more lookups, though each is a
                // single bundle read.
                animalChinese.setText("老虎");
                animalEnglish.setText("Tiger");
                animalImage.setImageResource(R.drawable.tiger);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.tiger);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.tiger);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 17) {
                // Section 17, pager position 16. The two TextViews are independent, so setting the
                // Chinese label before the English one has no effect on the result.
                animalChinese.setText("蝴蝶");
                animalEnglish.setText("Butterfly");
                animalImage.setImageResource(R.drawable.butterfly);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.butterfly);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.butterfly);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 18) {
                // Section 18, pager position 17. Tapping the picture repeatedly restarts the snake
                // sound from the beginning, since each tap builds a new player.
                animalChinese.setText("蛇");
                animalEnglish.setText("Snake");
                animalImage.setImageResource(R.drawable.snake);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.snake);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.snake);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 19) {
                // Section 19, pager position 18. The click listeners capture no branch-local
                // state; the resource id is a constant written into each body.
                animalChinese.setText("骆驼");
                animalEnglish.setText("Camel");
                animalImage.setImageResource(R.drawable.camel);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.camel);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.camel);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 20) {
                // Section 20, pager position 19. A new page needs a branch like this one, inserted
                // before the final else, plus a matching increase of getCount. Otherwise the new
                // section number never reaches onCreateView.
                animalChinese.setText("蜗牛");
                animalEnglish.setText("Snail");
                animalImage.setImageResource(R.drawable.snail);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.snail);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.snail);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 21) {
                // Section 21, pager position 20. Each view keeps only its latest click listener,
                // and each listener is set once per inflation, so the order of the two
                // setOnClickListener calls does not matter.
                animalChinese.setText("猫");
                animalEnglish.setText("Cat");
                animalImage.setImageResource(R.drawable.cat);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.cat);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.cat);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 22) {
                // Section 22, pager position 21. If this page's view is rebuilt while the sheep
                // sound is playing, the sound continues, because the player is static and only
                // taps or a fragment's onDestroy touch it.
                animalChinese.setText("绵羊");
                animalEnglish.setText("Sheep");
                animalImage.setImageResource(R.drawable.sheep);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.sheep);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.sheep);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 23) {
                // Section 23, pager position 22. The rabbit picture replaces the drawable that the
                // layout supplies for the image view.
                animalChinese.setText("兔子");
                animalEnglish.setText("Rabbit");
                animalImage.setImageResource(R.drawable.rabbit);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.rabbit);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.rabbit);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 24) {
                // Section 24, pager position 23. Reordering the numbered branches would not change
                // which animal a section shows, since each compares against an explicit number.
                // Only the final else depends on its place in the chain.
                animalChinese.setText("猪");
                animalEnglish.setText("Pig");
                animalImage.setImageResource(R.drawable.pig);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.pig);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.pig);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 25) {
                // Section 25, pager position 24. The panda picture and sound come from
                // R.drawable.panda and R.raw.panda, which must both exist for the build to
                // compile.
                animalChinese.setText("熊猫");
                animalEnglish.setText("Panda");
                animalImage.setImageResource(R.drawable.panda);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.panda);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.panda);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 26) {
                // Section 26, pager position 25. This page, like all the others, ignores
                // savedInstanceState and rebuilds its content from the arguments alone.
                animalChinese.setText("老鼠");
                animalEnglish.setText("Mouse");
                animalImage.setImageResource(R.drawable.mouse);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.mouse);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.mouse);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 27) {
                // Section 27, pager position 26. A quick double tap creates two players in turn,
                // releasing the first before the second starts, so only one mosquito sound is
                // heard at a time.
                animalChinese.setText("蚊子");
                animalEnglish.setText("Mosquito");
                animalImage.setImageResource(R.drawable.mosquito);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.mosquito);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.mosquito);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 28) {
                // Section 28, pager position 27. No helper method is shared between branches, so
                // any change to how sounds play must be repeated in both listeners of every
                // branch.
                animalChinese.setText("猴子");
                animalEnglish.setText("Monkey");
                animalImage.setImageResource(R.drawable.monkey);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.monkey);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.monkey);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 29) {
                // Section 29, pager position 28. The play button and the picture trigger the same
                // kangaroo sound; neither one changes the labels or the image.
                animalChinese.setText("袋鼠");
                animalEnglish.setText("Kangaroo");
                animalImage.setImageResource(R.drawable.kangaroo);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.kangaroo);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.kangaroo);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 30) {
                // Section 30, pager position 29. Only this fragment's own views and the static
                // player are touched; the activity's ad fields play no part in the pages.
                animalChinese.setText("鹅");
                animalEnglish.setText("Goose");
                animalImage.setImageResource(R.drawable.goose);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.goose);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.goose);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 31) {
                // Section 31, pager position 30. The labels and listeners are set through the
                // static fields, which at this point still refer to the views this call just
                // found.
                animalChinese.setText("长颈鹿");
                animalEnglish.setText("Giraffe");
                animalImage.setImageResource(R.drawable.giraffe);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.giraffe);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.giraffe);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 32) {
                // Section 32, pager position 31. Nothing is preloaded: the fox player is created
                // only inside the click handler, on the first tap.
                animalChinese.setText("狐狸");
                animalEnglish.setText("Fox");
                animalImage.setImageResource(R.drawable.fox);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.fox);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.fox);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 33) {
                // Section 33, pager position 32. The view tapped last decides which player is
                // live. Both views use the fly sound, so the result is the same either way.
                animalChinese.setText("苍蝇");
                animalEnglish.setText("Fly");
                animalImage.setImageResource(R.drawable.fly);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.fly);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.fly);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 34) {
                // Section 34, pager position 33. The fish page uses the same layout as every other
                // page; only its labels, drawable and sound differ.
                animalChinese.setText("鱼");
                animalEnglish.setText("Fish");
                animalImage.setImageResource(R.drawable.fish);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.fish);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.fish);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 35) {
                // Section 35, pager position 34. A tap here leaves the eagle player in the static
                // field, where a later tap on any page will release it.
                animalChinese.setText("老鹰");
                animalEnglish.setText("Eagle");
                animalImage.setImageResource(R.drawable.eagle);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.eagle);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.eagle);
                        player.start();
                    }
                });
                
            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 36) {
                // Section 36, pager position 35. The duck page's views are new on each inflation,
                // so its listeners are attached fresh rather than replacing earlier ones.
                animalChinese.setText("鸭子");
                animalEnglish.setText("Duck");
                animalImage.setImageResource(R.drawable.duck);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.duck);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.duck);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 37) {
                // Section 37, pager position 36. Both labels stay fixed for the life of the view;
                // nothing later in this class changes them.
                animalChinese.setText("蜻蜓");
                animalEnglish.setText("Dragonfly");
                animalImage.setImageResource(R.drawable.dragonfly);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.dragonfly);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.dragonfly);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 38) {
                // Section 38, pager position 37. The picture comes from the dolphin drawable and
                // the sound from the dolphin raw resource.
                animalChinese.setText("海豚");
                animalEnglish.setText("Dolphin");
                animalImage.setImageResource(R.drawable.dolphin);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.dolphin);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.dolphin);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 39) {
                // Section 39, pager position 38. Only the section number selects this branch, so
                // moving the dove to another position means changing the number compared here, not
                // the adapter.
                animalChinese.setText("鸽子");
                animalEnglish.setText("Dove");
                animalImage.setImageResource(R.drawable.dove);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.dove);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.dove);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 40) {
                // Section 40, pager position 39. The chain goes on with explicit numbers up to 44
                // and then ends in the else.
                animalChinese.setText("恐龙");
                animalEnglish.setText("Dinosaur");
                animalImage.setImageResource(R.drawable.dinosaur);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.dinosaur);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.dinosaur);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 41) {
                // Section 41, pager position 40. Taps on this page go straight to the static
                // player; nothing reaches the activity, so the ad views are unaffected.
                animalChinese.setText("鹿");
                animalEnglish.setText("Deer");
                animalImage.setImageResource(R.drawable.deer);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.deer);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.deer);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 42) {
                // Section 42, pager position 41. The crocodile picture and sound follow the same
                // drawable and raw naming as the branches around it.
                animalChinese.setText("鳄鱼");
                animalEnglish.setText("Crocodile");
                animalImage.setImageResource(R.drawable.crocodile);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.crocodile);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.crocodile);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 43) {
                // Section 43, pager position 42. The crab player is created with the fragment's
                // context as it is at tap time, which is the hosting activity while the fragment
                // is attached.
                animalChinese.setText("螃蟹");
                animalEnglish.setText("Crab");
                animalImage.setImageResource(R.drawable.crab);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.crab);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.crab);
                        player.start();
                    }
                });

            } else if (getArguments().getInt(ARG_SECTION_NUMBER) == 44) {
                // Section 44, pager position 43. This is the last number compared explicitly; the
                // next section falls to the else.
                animalChinese.setText("小鸡");
                animalEnglish.setText("Chick");
                animalImage.setImageResource(R.drawable.chick);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.chick);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.chick);
                        player.start();
                    }
                });

            } else {
                // Reached for section 45, pager position 44, which getCount makes the last page.
                // Any other unmatched section number, such as 0 or 46, would also land here,
                // though the adapter never passes those.
                animalChinese.setText("公鸡");
                animalEnglish.setText("Rooster");
                animalImage.setImageResource(R.drawable.rooster);
                animalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.rooster);
                        player.start();
                    }
                });
                playbutton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // release any resources previously allocated for the
                        // player
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(getContext(), R.raw.rooster);
                        player.start();
                    }
                });
            }
            // The returned view is the one the pager displays. The static fields keep pointing at
            // it until the next page is inflated or the activity is destroyed.
            return rootView;

        }
    }


    /**
     * Inner, non-static adapter that turns pager positions into page fragments.
     * FragmentPagerAdapter keeps each created fragment in the FragmentManager and calls getItem
     * only when no fragment exists yet for a position.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Positions are 0-based and sections 1-based: position 0 becomes section 1 (cow), and
            // position 44 becomes section 45 (rooster).
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // 45 pages, matching sections 1 to 45 in onCreateView: 44 explicit branches plus the
            // final else.
            return 45;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only positions 0 to 2 get a title string; position 3 and above skip the switch and
            // return null below.
            switch (position) {
                case 0:
                    return "SECTION 1";
                case 1:
                    return "SECTION 2";
                case 2:
                    return "SECTION 3";
            }
            return null;
        }
    }
}
