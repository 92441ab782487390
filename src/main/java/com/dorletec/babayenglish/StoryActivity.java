/*
 * Shows a paged list of stories fetched from a web API and opens a detail screen for the tapped
 * one. loadData starts a worker thread that fetches one page as JSON into jsoninfo and posts a
 * status code to mHandler. The handler parses that text on the main thread, either replacing or
 * appending to the shared data list, and pushes the list into StoryAdapter. The flags isLoading,
 * isPullUp, hasMore and currentPage are shared by the scroll listener, the refresh button and the
 * handler. The listener asks for the next page when the last row comes into view, and a refresh
 * resets the flags to start again from page 1.
 */
package com.dorletec.babayenglish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoryActivity extends AppCompatActivity {

    // ========== 成员变量 ==========
    String jsoninfo = "";
    /**
     * Holds every story on screen; the adapter is given this same list object, so appending here
     * and notifying the adapter is enough to show a new page.
     */
    List<Story> data = new ArrayList<>();
    ListView menu_listView;
    MaterialDialog loading;
    StoryAdapter storyAdapter;

    // 分页相关变量
    private int currentPage = 1;
    /**
     * Sent to the server as the page size and also used as the end test: a page shorter than this
     * means there is nothing more to fetch.
     */
    private int pageSize = 10;
    /**
     * Set by loadData before the worker starts and cleared at the top of every handler message, so
     * only one request runs at a time.
     */
    private boolean isLoading = false;
    /**
     * Read by the scroll listener; false stops any further page requests until a refresh sets it
     * back to true.
     */
    private boolean hasMore = true;
    /**
     * Tells the handler whether the pending result is an appended page (true, set by the scroll
     * listener) or a first page (false, set by a refresh); it stays true until a refresh resets
     * it.
     */
    private boolean isPullUp = false;

    // ========== 生命周期方法 ==========
    /**
     * Activity创建时初始化界面和加载数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        initView();
        // The first load is a first page, so it clears the list and shows a blocking dialog.
        loadData(1, false);
    }

    // ========== Handler ==========
    /**
     * 处理加载数据的结果
     */
    Handler mHandler = new Handler() {
        // Runs on the main thread, because the Handler is created while the activity is built on
        // that thread; the worker only posts a code, and the response text itself travels through
        // the jsoninfo field.
        @Override
        public void dispatchMessage(Message msg) {
            // Cleared before anything else, so every outcome, a parse failure included, lets the
            // next request start.
            isLoading = false;
            switch (msg.what) {
                case 200:
                    try {
                        JSONObject jsonObject = new JSONObject(jsoninfo);
                        String status = jsonObject.optString("status");
                        // Only the string "200" in the body's status field counts as success; any
                        // other value shows the server's msg text instead.
                        if (status.equals("200")) {
                            // If the body has no data array this is null, and the length call
                            // below throws, which ends in the parse-failure toast.
                            JSONArray jsonarray = jsonObject.optJSONArray("data");
                            if (isPullUp) {
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jo = jsonarray.optJSONObject(i);
                                    Story story = new Story();
                                    story.setTitle(jo.optString("title"));
                                    story.setTitlecn(jo.optString("chinese_title"));
                                    story.setContent(jo.optString("content"));
                                    story.setDate(jo.optString("created_at"));
                                    story.setTheme(jo.optString("theme"));
                                    story.setType(jo.optString("story_type"));
                                    story.setContentcn(jo.optString("chinese_content"));
                                    story.setMp3(jo.optString("mp3"));
                                    story.setMp3cn(jo.optString("mp3_cn"));
                                    data.add(story);
                                }
                                // Example: page 2 returns 10 items, so currentPage moves to 3;
                                // page 3 returns 4 items, so hasMore becomes false and the scroll
                                // listener asks for nothing more.
                                if (jsonarray.length() < pageSize) {
                                    hasMore = false;
                                    Toast.makeText(StoryActivity.this, "已加载全部数据", Toast.LENGTH_SHORT).show();
                                } else {
                                    currentPage++;
                                }
                            } else {
                                // A first page replaces whatever was shown before.
                                data.clear();
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jo = jsonarray.optJSONObject(i);
                                    Story story = new Story();
                                    story.setTitle(jo.optString("title"));
                                    story.setTitlecn(jo.optString("chinese_title"));
                                    story.setContent(jo.optString("content"));
                                    story.setDate(jo.optString("created_at"));
                                    story.setTheme(jo.optString("theme"));
                                    story.setType(jo.optString("story_type"));
                                    story.setContentcn(jo.optString("chinese_content"));
                                    story.setMp3(jo.optString("mp3"));
                                    story.setMp3cn(jo.optString("mp3_cn"));
                                    data.add(story);
                                }
                                // A full first page means page 2 comes next; a shorter one ends
                                // paging at once.
                                if (jsonarray.length() < pageSize) {
                                    hasMore = false;
                                } else {
                                    hasMore = true;
                                    currentPage = 2;
                                }
                            }
                            System.out.println("data===" + data.size());
                            storyAdapter.setData(data);
                            // The adapter holds this same list object. An appended page redraws
                            // it in place, so the list keeps its scroll position; a first page is
                            // shown from the top by setting the adapter again.
                            if (isPullUp && menu_listView.getAdapter() != null) {
                                storyAdapter.notifyDataSetChanged();
                            } else {
                                menu_listView.setAdapter(storyAdapter);
                            }

                        } else {
                            // The server's own msg field is shown as the error text.
                            Toast.makeText(StoryActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        System.out.println("error==" + e.toString());
                        Toast.makeText(StoryActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 404:
                    Toast.makeText(StoryActivity.this, "加载失败,请检查网络", Toast.LENGTH_SHORT).show();
                    break;
                case 405:
                    Toast.makeText(StoryActivity.this, "加载更多失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Only first-page loads create this dialog; after an appended page it is already
            // dismissed or never shown, so the checks keep this a no-op.
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
        }
    };

    // ========== 数据加载 ==========
    /**
     * 加载数据
     */
    private void loadData(int page, boolean isLoadMore) {
        // The offline check returns before isLoading is set, so nothing is left locked by it.
        if (!SystemUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "加载失败,请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // Drops this call while another request is in flight.
        if (isLoading) {
            return;
        }

        isLoading = true;
        // Only first-page loads block the screen with a dialog; a load-more relies on the toast
        // shown by the scroll listener.
        if (!isLoadMore) {
            loading = new MaterialDialog.Builder(this).content("加载中...").progress(true, 0).build();
            loading.show();
        }
        // The request runs on a plain worker thread; its result comes back through jsoninfo plus a
        // message code, 200 for a non-empty body and 404 for an empty or failed one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The request is signed with the MD5 of the millisecond timestamp joined to a
                    // salt string, and both the timestamp and the sign are sent in the query.
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    String sign = UIUtils.calculateMd5(timestamp + "YOUR_SIGN_SALT");
                    String url = "http://storyapi.example/nfc/babyenglish/getbabyenglishstory.php?version=" + SystemUtils.getAppVersion(StoryActivity.this) + "&page=" + page + "&size=" + pageSize + "&timestamp=" + timestamp + "&sign=" + sign;
                    jsoninfo = HttpUtils.getText(url);
                } catch (Exception e) {
                    // A failed request leaves no earlier response behind to be shown again.
                    jsoninfo = "";
                    e.printStackTrace();
                }
                System.out.println("jsoninfo==" + jsoninfo);
                // An empty body is reported as a network failure rather than as a parse error.
                if (!TextUtils.isEmpty(jsoninfo)) {
                    mHandler.sendEmptyMessage(200);
                } else {
                    mHandler.sendEmptyMessage(404);
                }
            }
        }).start();
    }

    // ========== 事件处理 ==========
    /**
     * 处理工具栏返回按钮
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ========== 界面初始化 ==========
    /**
     * 初始化界面和事件监听
     */
    public void initView() {
        menu_listView = findViewById(R.id.menu_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The adapter starts empty and is attached to the list only when the first result arrives.
        storyAdapter = new StoryAdapter();
        menu_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StoryActivity.this, StoryDetailActivity.class);
                // position indexes data directly, which matches the rows because the adapter shows
                // that same list in order.
                intent.putExtra("content", data.get(position).getContent());
                intent.putExtra("title", data.get(position).getTitlecn());
                intent.putExtra("contentcn", data.get(position).getContentcn());
                intent.putExtra("playurl", data.get(position).getMp3());
                intent.putExtra("playurl_cn", data.get(position).getMp3cn());
                startActivity(intent);
            }
        });

        menu_listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastVisibleItem;
            private int totalItemCount;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: firstVisibleItem 3 with 7 visible rows gives lastVisibleItem 9, which
                // equals 10 - 1 for 10 stories, so once scrolling stops page currentPage is
                // requested as an append.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && hasMore && !isLoading) {
                    isPullUp = true;
                    loadData(currentPage, true);
                    Toast.makeText(StoryActivity.this, "加载更多...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only records positions; the request itself waits for the scroll to stop.
                lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
                this.totalItemCount = totalItemCount;
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);
        if (fab != null) {
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While a load is in flight the refresh is dropped, like any other request,
                    // because that load's result is read by the flags below.
                    if (isLoading) {
                        return;
                    }
                    // Resets paging so the result is treated as a fresh first page.
                    currentPage = 1;
                    isPullUp = false;
                    hasMore = true;
                    loadData(1, false);
                }
            });
        }
    }

    /**
     * 刷新数据
     */
    public void onRefresh() {
        if (isLoading) {
            return;
        }
        // Same reset as the floating button: the next result replaces the list and paging restarts
        // from page 2.
        currentPage = 1;
        isPullUp = false;
        hasMore = true;
        loadData(1, false);
    }
}
