// Part of the backend stand-in for the app's own server (which can't be had here).
// Media: files made at run time - solid-colour PNGs, silent MP3s, an empty APK, and the short HTML pages.
package stub.backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

final class Media {
    private Media() { }

    /** A solid PNG whose colour comes from the name (so each cover/avatar looks different). */
    static byte[] png(String name, int w, int h) throws IOException {
        int hash = name.hashCode();
        Color c = Color.getHSBColor((hash & 0xffff) / 65535f, 0.45f, 0.9f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.darker());
        g.fillRect(0, h - Math.max(1, h / 8), w, Math.max(1, h / 8));   // a band so the image is not featureless
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * Silence as MPEG-1 Layer III: 32 kbit/s, 44.1 kHz, mono frames of 104 bytes (header FF FB 10 C4),
     * side info all zero (no main data), so every frame decodes to 1152 silent samples (~26 ms).
     */
    static byte[] silentMp3(int seconds) {
        int frames = Math.max(1, (int) Math.ceil(Math.max(1, seconds) * 44100.0 / 1152));
        byte[] out = new byte[frames * 104];
        for (int f = 0; f < frames; f++) {
            out[f * 104] = (byte) 0xFF; out[f * 104 + 1] = (byte) 0xFB; out[f * 104 + 2] = (byte) 0x10; out[f * 104 + 3] = (byte) 0xC4;
        }
        return out;
    }

    /** An empty zip (just the end-of-central-directory record): stands in for the update APK. */
    static byte[] emptyZip() { byte[] z = new byte[22]; z[0] = 0x50; z[1] = 0x4b; z[2] = 0x05; z[3] = 0x06; return z; }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    /** The page at /pages/{name}, or null for an unknown page. */
    static String page(Store st, String name, Map<String, String> q) {
        switch (name) {
            case "faq.html":
            case "faq2.html":
                return html("常见问题", "<h3>怎么录故事？</h3><p>打开故事页，点录音按钮，讲完后保存并上传。</p>"
                        + "<h3>积分有什么用？</h3><p>积分可以兑换卡片，把你的录音推荐给更多人听。</p>");
            case "statement.html":
                return html(st.config.dTitle.isEmpty() ? "声明" : st.config.dTitle, "<p>" + esc(st.config.dInfo) + "</p>");
            case "levelInfo.html": {
                StringBuilder b = new StringBuilder("<table><tr><th>等级</th><th>名称</th><th>所需积分</th></tr>");
                for (Store.Level l : st.levels) b.append("<tr><td>LV").append(l.level).append("</td><td>").append(esc(l.name)).append("</td><td>").append(l.min).append("</td></tr>");
                return html("等级说明", b.append("</table>").toString());
            }
            case "version.html":
                return html("版本说明", "<p>版本 " + esc(q.get("v")) + "：修复了一些问题，体验更流畅。</p>");
            case "promo.html":
                return html("活动推荐", "<p>欢迎来听宝宝故事！</p>");
            case "event.html": {
                Store.Event e = st.event(Store.num(q.getOrDefault("acId", "0")));
                if (e == null) return null;
                return html(e.acName, "<img src=\"" + st.url(e.acImgPath) + "\" width=\"100%\"><p>时间：" + esc(e.acStartTime) + " ~ " + esc(e.acEndTime)
                        + "</p><p>地点：" + esc(e.aiAddress) + "</p><p>已报名 " + st.joinTotal(e.acId) + " 人</p>");
            }
            case "share/record.html": {
                Store.Share s = st.share(Store.num(q.getOrDefault("ssId", "0")));
                Store.Record r = s == null ? null : st.record(s.targetId);
                if (r == null || st.story(r.sId) == null) return null;
                Store.Story story = st.story(r.sId);
                Store.User u = st.findUser(r.uId);
                return html(story.sName, "<img src=\"" + st.url(story.sStoryCover) + "\" width=\"240\"><p>" + esc(u == null ? "" : u.uNickName)
                        + " 讲的故事</p><audio controls src=\"" + st.url(r.audPath) + "\"></audio>");
            }
            case "share/title.html": {
                Store.Share s = st.share(Store.num(q.getOrDefault("tsId", "0")));
                if (s == null) return null;
                for (Store.Title t : st.titles)
                    if (t.ttId == s.targetId) return html(t.ttName, "<img src=\"" + st.url(t.ttImgPath) + "\" width=\"120\"><p>" + esc(t.ttDesc) + "</p>");
                return null;
            }
            default:
                return null;
        }
    }
}
