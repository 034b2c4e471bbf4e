/*
 * Queues analytics events as JSON strings joined by "===" under one SharedPreferences key, and
 * uploads them in batches. addEvent rewrites the whole stored string with the new event appended.
 * send runs on a single-thread executor: it reads every stored event, wraps them in an envelope in
 * sendData, posts it deflated and Base64-encoded through requestAPI, and removes the sent events
 * when the post succeeds. The constructor starts a fixed-delay task that calls
 * ConnectivityUtils.requestSendData each configured period. The preferences file and the static
 * executors and connectivity helper are shared by all instances.
 */
package com.zhuge.analysis.util_svs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zhuge.analysis.stat.ZhugeConfig;
import com.zhuge.analysis.stat.ZhugeSDK;
import com.zhuge.analysis.sys_svs.ActivityServicesUtils;
import com.zhuge.analysis.sys_svs.ConnectivityUtils;
import com.zhuge.analysis.sys_svs.TimeUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventStore {

    //本地文件存储
    private SharedPreferences zhugeSettings;

    /**
     * Static single-thread executor, so batch uploads from every instance run one at a time in the
     * order they are submitted.
     */
    private static ExecutorService executor_;

    /**
     * Holds the duration in milliseconds of the latest upload request, later sent as "lt".
     */
    private static final String REQUEST_TIME = "rTime";
    private static final String EVENT_KEY = "events";
    /**
     * Holds "<day>|<count>", where the day is whole days since the epoch in UTC.
     */
    private static final String TOTALDAY_KEY = "total";

    /**
     * Separate cached pool, so immediate sends do not wait behind queued batch uploads.
     */
    private static ExecutorService debugExecutor;

    /**
     * events() splits on the same literal as a regex, which matches it exactly because "=" has no
     * special meaning there.
     */
    private static final String DELIMITER = "===";

    /**
     * Restriction codes for events(): ALLEVENTS returns everything, and SPLITEVENTS returns at
     * most the first 100.
     */
    private static final int ALLEVENTS = 0;
    private static final int SPLITEVENTS = 1;

    /**
     * Restored from TOTALDAY_KEY only when it was saved on the current day; updateEventCount
     * persists it.
     */
    int todayTotal = 0;

    public ScheduledExecutorService timerService_;
    private ScheduledFuture timerFuture;

    static ConnectivityUtils connectivityUtils;
    static ActivityServicesUtils activityServicesUtils;

    /**
     * The connectivity helper is static, so only the first instance's context builds it. Upload
     * scheduling starts before the stored count is read.
     */
    public EventStore(Context context, String zhugeKey, String prefsName) {
        if (connectivityUtils == null)
            connectivityUtils = new ConnectivityUtils(context);
        zhugeSettings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        startUploadService(context);
        String total = getZhugeSettings().getString(TOTALDAY_KEY, "");

        // An empty string means no count has been saved yet.
        if (!"".equals(total)) {
            String[] temp = total.split("\\|");
            // For example, 172,800,000 ms gives day 2. A stored day of 1 differs by 1, so the
            // count resets to 0, while a stored day of 2 keeps the saved count.
            if ((System.currentTimeMillis() / 1000 / 60 / 60 / 24 - Integer.parseInt(temp[0])) > 0) {
                todayTotal = 0;
            } else {
                todayTotal = Integer.parseInt(temp[1]);
            }

        } else {
            todayTotal = 0;
        }
    }

    /**
     * The lock is the instance, while the field is static, so this guards lazy creation only per
     * instance.
     */
    private synchronized void ensureDebugExecutor() {
        if (debugExecutor == null)
            debugExecutor = Executors.newCachedThreadPool();
    }

    private synchronized void ensureExecutor() {
        if (executor_ == null)
            executor_ = Executors.newSingleThreadExecutor();
    }

    //获取本地内存的events
    private String[] events(int restriction) {
        // The whole event list lives in this one string, so each read parses every stored event.
        String eventData = getZhugeSettings().getString(EVENT_KEY, "");
        String[] evts;
        //判断本地数据数量
        if (eventData.length() == 0) {
            // Needed because splitting "" would yield one empty entry rather than none.
            evts = new String[0];
        } else {
            evts = eventData.split("===");
        }

        switch (restriction) {
            case SPLITEVENTS:
                // Keeps the first 100 in stored order, so with 250 stored it returns entries 0 to
                // 99.
                if (evts.length > 100) {
                    String[] ret = new String[100];
                    System.arraycopy(evts, 0, ret, 0, 100);
                    return ret;
                } else {
                    return evts;
                }
            default:
                return evts;
        }
    }

    private SharedPreferences getZhugeSettings() {
        return zhugeSettings;
    }

    /**
     * Puts the delimiter only between items: ["a","b","c"] with "===" gives "a===b===c", and an
     * empty collection gives "". Returns null if building the string runs out of memory.
     */
    static String join(Collection<String> col, String delim) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        Iterator iter = col.iterator();
        while (iter.hasNext()) {
            sb.append(iter.next());
            if (++count < col.size()) {
                sb.append(delim);
            }
        }
        try {
            return sb.toString();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    static String joinEvents(Collection<JSONObject> events, String delim) {
        List<String> list = new ArrayList<String>();
        Iterator iter = events.iterator();
        while (iter.hasNext()) {
            list.add(iter.next().toString());
        }
        return join(list, delim);
    }

    /**
     * Turns each event into its JSON text, then joins those texts with the delimiter.
     */
    static String joinEvents(List<ZGJSONObject> events, String delim) {
        List<String> list = new ArrayList<String>();
        Iterator<ZGJSONObject> iter = events.iterator();
        while (iter.hasNext()) {
            list.add(iter.next().toString());
        }
        return join(list, delim);
    }

    /**
     * Deflates the input in zlib format. If compression throws, the original bytes are returned
     * unchanged, because input is reassigned only after the loop completes.
     */
    public byte[] compress(byte[] input) {
        Deflater mCompresser = new Deflater();
        mCompresser.reset();
        mCompresser.setInput(input);
        mCompresser.finish();
        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length);
        try {
            byte[] buf = new byte[input.length+1];
            // Drains the deflater chunk by chunk until all compressed output has been written.
            while (!mCompresser.finished())
            {
                int i = mCompresser.deflate(buf);
                bos.write(buf, 0, i);
            }
            input = bos.toByteArray();
        } catch (Exception e) {
            // 压缩失败时返回原始数据
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Frees the deflater's native memory, which is needed because a new Deflater is created on
        // every call.
        mCompresser.end();
        return input;

    }

    /**
     * 发送器,负责发送请求
     */
    final boolean requestAPI(JSONObject data) {
        try {
            DefaultHttpClient HttpClient = new DefaultHttpClient();
            // 按系统的代理设置连接
            HttpClient.setRoutePlanner(new ProxySelectorRoutePlanner(HttpClient.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
            //参数
            HttpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, ZhugeSDK.getInstance().getConfig().getConnectTimeout());
            HttpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, ZhugeSDK.getInstance().getConfig().getReadTimeout());
            //获取请求任务
            HttpPost httpPost = new HttpPost("http://apipool.37degree.com/APIPOOL/");

            //封装请求参数
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("method", "event_statis_srv.upload"));

            params.add(new BasicNameValuePair("compress", "1"));
            // Base64.DEFAULT inserts line breaks, so they are stripped to keep the form value on
            // one line.
            params.add(new BasicNameValuePair("event", Base64.encodeToString(compress(data.toString().getBytes()), Base64.DEFAULT).replace("\r", "").replace("\n", "")));
            httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
            // The timing covers only execute, and the result is stored for the next envelope's
            // "lt" field.
            long time = System.currentTimeMillis();
            HttpResponse response = HttpClient.execute(httpPost);
            //计算请求响应速度
            long timeCost = System.currentTimeMillis() - time;
            saveRequestTime(timeCost);
            //查看服务器响应状态码
            if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                BufferedInputStream buf = new BufferedInputStream(response.getEntity().getContent());
                ByteArrayOutputStream result = new ByteArrayOutputStream(1024);
                // Reads the response byte by byte, then decodes the whole body as UTF-8 JSON.
                for (int b; (b = buf.read()) != -1; ) {
                    result.write(b);
                }
                JSONObject resultJson = new JSONObject(result.toString("UTF-8"));
                int statusCode = resultJson.optInt("return_code");
                if (statusCode == 0) {
                    return true;
                } else {
                    ZhugeSDK.getInstance().getConfig().debug("请求服务器失败，服务器响应码" + resultJson.optInt("return_code"));
                }
            }

        } catch (Exception e) {
            ZhugeSDK.getInstance().getConfig().debug("连接服务器出错" + e);
        }
        return false;
    }

    /**
     * 保存上次请求时间
     */
    private synchronized void saveRequestTime(long time) {
        // apply writes in the background, so this does not block the upload thread.
        getZhugeSettings().edit().putLong(REQUEST_TIME, time).apply();
    }

    /**
     * 组装数据包
     */
    final synchronized JSONObject sendData(List<ZGJSONObject> events) {
        JSONObject sessionObject = null;
        try {
            sessionObject = new JSONObject();
            ZhugeConfig config = ZhugeSDK.getInstance().getConfig();
            //ak
            sessionObject.put("ak", config.getAppkey());
            //sdkv
            sessionObject.put("sdkv", "v1.5.3");
            //sdk
            sessionObject.put("sdk", "and");
            //did
            sessionObject.put("did", config.getDid());
            //cn
            sessionObject.put("cn", config.getChannel());
            //瞬时速度
            long speed = getZhugeSettings().getLong(REQUEST_TIME, 0);
            // Omitted while no request has been timed yet, since the stored default is 0.
            if (speed != 0) {
                sessionObject.put("lt", speed);
            }
            //debug模式
            if (ZhugeSDK.getInstance().getConfig().isDebug())
                sessionObject.put("debug", 1);
            //cuid
            String cuid = getZhugeSettings().getString("cuid", null);
            // Sent only if a "cuid" value has been stored in these same preferences.
            if (cuid != null) {
                sessionObject.put("cuid", cuid);
            }
            //客户端时间
            sessionObject.put("ts", TimeUtils.formatTime(System.currentTimeMillis()));
            sessionObject.put("type", "statis");
            JSONArray dataObject = new JSONArray();
            for (ZGJSONObject event : events) {
                dataObject.put(event);
            }
            sessionObject.put("data", dataObject);
        } catch (Exception ex) {
            sessionObject = null;
            ZhugeSDK.getInstance().getConfig().debug("数据组装出错" + ex.getMessage());
        }
        return sessionObject;
    }

    /**
     * 更新今日统计次数
     */
    final synchronized void updateEventCount() {
        // Uses the same day formula as the constructor. commit writes synchronously.
        getZhugeSettings().edit().putString(TOTALDAY_KEY, (System.currentTimeMillis() / 1000 / 60 / 60 / 24) + "|" + todayTotal).commit();
    }

    /**
     * Reads all stored events, which come back parsed and sorted by id, then appends the new one
     * and rewrites the whole string. The stored order therefore becomes id order plus the new
     * event at the end.
     */
    public synchronized void addEvent(ZGJSONObject eventData) {
        List<ZGJSONObject> events = eventsList(ALLEVENTS);
        events.add(eventData);
        getZhugeSettings().edit().putString(EVENT_KEY, joinEvents(events, DELIMITER)).commit();
    }

    /**
     * 清除本地数据
     */
    synchronized void clear() {
        SharedPreferences.Editor editor = getZhugeSettings().edit();
        editor.remove(EVENT_KEY);
        editor.commit();
    }

    /**
     * Entries that fail to parse are dropped silently. The rest are sorted ascending by "id", and
     * a missing id counts as 0.
     */
    public List<ZGJSONObject> eventsList(int restriction) {
        String[] events = events(restriction);
        List<ZGJSONObject> eventList = new ArrayList<ZGJSONObject>(events.length);
        for (String event : events) {
            ZGJSONObject ZGJSONObject;
            try {
                ZGJSONObject = new ZGJSONObject(event);
                eventList.add(ZGJSONObject);
            } catch (JSONException ignored) {
            }
        }

        Collections.sort(eventList, new Comparator<ZGJSONObject>() {
            @Override
            public int compare(ZGJSONObject lhs, ZGJSONObject rhs) {
                return (int) (lhs.optLong("id") - rhs.optLong("id"));
            }
        });

        return eventList;
    }

    public String getEventsString() {
        return getZhugeSettings().getString(EVENT_KEY, "");
    }

    public int getTodayTotal() {
        return todayTotal;
    }

    /**
     * Re-reads storage instead of using the list that was sent, so events added during the upload
     * stay stored. Matching uses ZGJSONObject equality, and storage is rewritten only when at
     * least one event matched.
     */
    public synchronized void removeEvents(final Collection<ZGJSONObject> parsedobject) {
        if (parsedobject == null || parsedobject.size() <= 0)
            return;
        List<ZGJSONObject> items = eventsList(ALLEVENTS);
        if (items != null) {
            List<ZGJSONObject> objects = new ArrayList<ZGJSONObject>(items);
            boolean removedItems = objects.removeAll(parsedobject);

            if (removedItems) {
                getZhugeSettings().edit().putString(EVENT_KEY, joinEvents(objects, DELIMITER)).commit();
                ZhugeSDK.getInstance().getConfig().debug("本地数据删除成功");
            }
        }
    }


    /**
     * Queues the upload on the shared single-thread executor. With nothing stored, it stops unless
     * flush is set and the app is in the foreground, in which case an envelope with an empty data
     * array is still posted.
     */
    public void send(final boolean flush) {
        try {
            ensureExecutor();
            executor_.submit(new Runnable() {
                @Override
                public void run() {
                    if (executor_ != null) {
                        //1,读取本地事件
                        List<ZGJSONObject> events = eventsList(ALLEVENTS);
                        if (events == null || events.size() == 0) {
                            ZhugeSDK.getInstance().getConfig().debug("当前无数据上传");
                            //检测app是否在前台,仅在前台且flush时继续上传
                            if (!(activityServicesUtils.isForeground() && flush))
                                return;
                        }
                        //2,将所有事件封装到一个JSONObject上
                        JSONObject data = sendData(events);
                        // Offline, envelope failure or a failed post all leave the events stored,
                        // so a later send retries them.
                        if (connectivityUtils != null && connectivityUtils.isConnected() && data != null) {
                            //批量上报数据
                            if (requestAPI(data)) {
                                removeEvents(events);
                            }
                        } else {
                            ZhugeSDK.getInstance().getConfig().debug("数据等待发送");
                        }
                    } else {
                        ZhugeSDK.getInstance().getConfig().debug("executor_队列为空");
                    }
                }
            });
        } catch (Exception e) {
            ZhugeSDK.getInstance().getConfig().debug("上传过程出错");
        }
    }

    /**
     * 立即发送数据 不走本地数据库
     */
    public void sendDataImmediately(final ZGJSONObject eventData) {
        final List<ZGJSONObject> events = new ArrayList<>(1);
        events.add(eventData);
        ensureDebugExecutor();
        debugExecutor.submit(new Runnable() {
            @Override
            public void run() {
                JSONObject data = sendData(events);
                if (connectivityUtils != null && connectivityUtils.isConnected()) {
                    //批量上报数据
                    boolean flag = requestAPI(data);
                    if (flag) {
                        ZhugeSDK.getInstance().getConfig().debug("Debug 发送");
                    } else {
                        ZhugeSDK.getInstance().getConfig().debug("Debug数据等待发送");
                    }
                }
            }
        });
    }

    /**
     * 开始上传任务服务
     */
    public synchronized void startUploadService(final Context context) {
        if (timerService_ == null)
            timerService_ = Executors.newSingleThreadScheduledExecutor();
        timerFuture = timerService_.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                ConnectivityUtils.requestSendData(context);
            }
        }, ZhugeSDK.getInstance().getConfig().getPeriodTime(), ZhugeSDK.getInstance().getConfig().getPeriodTime(), TimeUnit.SECONDS);
    }

    /**
     * cancel(false) lets a running task finish, and shutdown stops further scheduling. Any
     * exception, such as when nothing was scheduled, is only logged.
     */
    public boolean stopTimeService() {
        try {
            timerFuture.cancel(false);
            timerService_.shutdown();
        } catch (Exception e) {
            ZhugeSDK.getInstance().getConfig().debug("线程池关闭失败");
        }
        return false;
    }

}
