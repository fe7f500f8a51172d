// Stand-in for the app's backend (stubs/server): uploads (File/UploadFile, File/UploadImage; the
// multipart part FileData with FileExt) kept in the table "File" and served back under
// http://api.erp.example/Upload/<id>.<ext>. A document (pdf, doc, docx) comes back as its pages:
// one plain page image (white, framed, with the file name and "Page n / m") per page that this
// server can read from the file: a pdf's page objects, a docx's page count (docProps/app.xml, else
// its page breaks + 1); a doc, whose binary layout it does not read, gives one page.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

final class FileApi {
    static final String URL = "http://api.erp.example/Upload/";
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern STREAM = Pattern.compile("stream\\r?\\n");

    private FileApi() {
    }

    static void register(Routes r) {
        r.add("File/UploadFile", Routes.Auth.SIGNED, FileApi::upload);
        r.add("File/UploadImage", Routes.Auth.SIGNED, FileApi::upload);
        r.addFolder("Upload/", Routes.Auth.PUBLIC, FileApi::download);
    }

    static Object upload(Call c) throws Exception {
        Object[] part = c.files.get("FileData");
        if (part == null || ((byte[]) part[1]).length == 0) return Reply.fail("请选择文件");
        String name = (String) part[0];
        String ext = c.str("FileExt");
        if (ext == null) ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "png";
        ext = ext.replace(".", "").toLowerCase(Locale.ROOT);
        byte[] bytes = (byte[]) part[1];
        List<String> urls = new ArrayList<>();
        if (ext.equals("pdf") || ext.equals("doc") || ext.equals("docx")) {
            int pages = ext.equals("pdf") ? pdfPages(bytes) : ext.equals("docx") ? docxPages(bytes) : 1;
            if (pages == 0) return Reply.fail("文件无法读取");
            for (int i = 1; i <= pages; i++) urls.add(store(page(name, i, pages), "png"));
        } else {
            urls.add(store(bytes, ext));
        }
        Map<String, Object> answer = Reply.done("上传成功");
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) answer.get("data");
        data.put("ImgUrl", String.join(";", urls));
        return answer;
    }

    private static String store(byte[] bytes, String ext) {
        Map<String, Object> row = Store.get().table("File").put(Store.row("Ext", ext, "Bytes", bytes));
        return URL + row.get("Id") + "." + ext;
    }

    static Object download(Call c) {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1);
        Map<String, Object> row = Store.get().table("File").get(name.contains(".") ? name.substring(0, name.indexOf('.')) : name);
        if (row == null) return new Routes.Raw("text/plain", new byte[0]);
        String ext = (String) row.get("Ext");
        String type = ext.equals("pdf") ? "application/pdf" : ext.equals("jpg") ? "image/jpeg" : "image/" + ext;
        return new Routes.Raw(type, (byte[]) row.get("Bytes"));
    }

    /** Page objects in the file's text and in its Flate streams (object streams hide them there). */
    static int pdfPages(byte[] pdf) {
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) return 0;
        int pages = count(text);
        Matcher m = STREAM.matcher(text);
        while (m.find()) {
            int end = text.indexOf("endstream", m.end());
            if (end < 0) break;
            Inflater inflater = new Inflater();
            inflater.setInput(pdf, m.end(), end - m.end());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            try {
                for (int n; (n = inflater.inflate(buf)) > 0; ) out.write(buf, 0, n);
                pages += count(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
            } catch (java.util.zip.DataFormatException e) {
                // not a Flate stream
            } finally {
                inflater.end();
            }
        }
        return pages;
    }

    private static int count(String text) {
        int n = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) n++;
        return n;
    }

    static int docxPages(byte[] docx) throws Exception {
        String app = null, document = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(docx))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("docProps/app.xml")) app = read(zip);
                if (e.getName().equals("word/document.xml")) document = read(zip);
            }
        } catch (java.io.IOException e) {
            return 0;
        }
        if (document == null) return 0;
        Matcher m = Pattern.compile("<Pages>(\\d+)</Pages>").matcher(app == null ? "" : app);
        if (m.find() && Integer.parseInt(m.group(1)) > 0) return Integer.parseInt(m.group(1));
        return document.split("w:type=\"page\"", -1).length;
    }

    private static String read(ZipInputStream zip) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = zip.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    /** A white page with a grey frame, the file name and its number. */
    private static byte[] page(String name, int n, int of) throws Exception {
        BufferedImage img = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 595, 842);
        g.setColor(Color.GRAY);
        g.drawRect(20, 20, 555, 802);
        g.setColor(Color.BLACK);
        g.drawString(name, 40, 60);
        g.drawString("Page " + n + " / " + of, 260, 810);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
