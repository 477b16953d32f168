/*
 * Part of the stand-in of the app's server (used here instead of the real one, see AppServer): the
 * files its replies name, made at request time. Pictures are one plain solid shape in one colour
 * (PNG, drawn with java.awt), the game's audio is a one-second tone (WAV), the lesson videos are a
 * few MJPEG frames in an AVI file.
 */
package appserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

final class Media {
	static final String[] SHAPES = {"circle", "square", "triangle", "diamond", "star"};

	private Media() {
	}

	/**
	 * A 200x200 PNG: white ground, one filled shape of the given colour (rrggbb); null when the
	 * shape is not one of SHAPES.
	 */
	static byte[] picture(String shape, int rgb) throws IOException {
		int size = 200;
		BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, size, size);
		g.setColor(new Color(rgb));
		switch (shape) {
		case "circle":
			g.fillOval(20, 20, 160, 160);
			break;
		case "square":
			g.fillRect(30, 30, 140, 140);
			break;
		case "triangle":
			g.fillPolygon(new int[] {100, 180, 20}, new int[] {20, 175, 175}, 3);
			break;
		case "diamond":
			g.fillPolygon(new int[] {100, 180, 100, 20}, new int[] {15, 100, 185, 100}, 4);
			break;
		case "star":
			Polygon star = new Polygon();
			for (int i = 0; i < 10; i++) {
				double r = i % 2 == 0 ? 85 : 35;
				double a = Math.PI * i / 5 - Math.PI / 2;
				star.addPoint((int) Math.round(100 + r * Math.cos(a)), (int) Math.round(105 + r * Math.sin(a)));
			}
			g.fillPolygon(star);
			break;
		default:
			g.dispose();
			return null;
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/**
	 * One second of a sine tone of hz, 16-bit mono PCM at 16 kHz, with a short fade in and out.
	 */
	static byte[] tone(int hz) {
		int rate = 16000;
		int n = rate;
		ByteArrayOutputStream out = new ByteArrayOutputStream(44 + n * 2);
		fourcc(out, "RIFF");
		le32(out, 36 + n * 2);
		fourcc(out, "WAVE");
		fourcc(out, "fmt ");
		le32(out, 16);
		le16(out, 1);
		le16(out, 1);
		le32(out, rate);
		le32(out, rate * 2);
		le16(out, 2);
		le16(out, 16);
		fourcc(out, "data");
		le32(out, n * 2);
		int fade = rate / 20;
		for (int i = 0; i < n; i++) {
			double gain = Math.min(1.0, Math.min(i, n - 1 - i) / (double) fade);
			le16(out, (int) Math.round(Math.sin(2 * Math.PI * hz * i / rate) * 12000 * gain));
		}
		return out.toByteArray();
	}

	/**
	 * One second of video: 8 MJPEG frames of 160x120 in an AVI file, the ground colour taken from
	 * the name, a white ball crossing it.
	 */
	static byte[] video(String name) throws IOException {
		int w = 160, h = 120, frames = 8, fps = 8;
		Color ground = new Color(0x303030 | (name.hashCode() & 0xCFCFCF));
		List<byte[]> jpegs = new ArrayList<byte[]>();
		for (int f = 0; f < frames; f++) {
			BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(ground);
			g.fillRect(0, 0, w, h);
			g.setColor(Color.WHITE);
			g.fillOval(10 + f * (w - 50) / (frames - 1), h / 2 - 15, 30, 30);
			g.dispose();
			ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
			ImageIO.write(img, "jpg", jpeg);
			jpegs.add(jpeg.toByteArray());
		}
		ByteArrayOutputStream movi = new ByteArrayOutputStream();
		ByteArrayOutputStream idx = new ByteArrayOutputStream();
		int offset = 4;
		int max = 0;
		for (byte[] jpeg : jpegs) {
			int pad = jpeg.length & 1;
			fourcc(movi, "00dc");
			le32(movi, jpeg.length);
			movi.write(jpeg);
			if (pad == 1) {
				movi.write(0);
			}
			fourcc(idx, "00dc");
			le32(idx, 0x10);
			le32(idx, offset);
			le32(idx, jpeg.length);
			offset += 8 + jpeg.length + pad;
			max = Math.max(max, jpeg.length);
		}

		ByteArrayOutputStream strl = new ByteArrayOutputStream();
		fourcc(strl, "strh");
		le32(strl, 56);
		fourcc(strl, "vids");
		fourcc(strl, "MJPG");
		le32(strl, 0);
		le16(strl, 0);
		le16(strl, 0);
		le32(strl, 0);
		le32(strl, 1);
		le32(strl, fps);
		le32(strl, 0);
		le32(strl, frames);
		le32(strl, max);
		le32(strl, -1);
		le32(strl, 0);
		le16(strl, 0);
		le16(strl, 0);
		le16(strl, w);
		le16(strl, h);
		fourcc(strl, "strf");
		le32(strl, 40);
		le32(strl, 40);
		le32(strl, w);
		le32(strl, h);
		le16(strl, 1);
		le16(strl, 24);
		fourcc(strl, "MJPG");
		le32(strl, w * h * 3);
		le32(strl, 0);
		le32(strl, 0);
		le32(strl, 0);
		le32(strl, 0);

		ByteArrayOutputStream hdrl = new ByteArrayOutputStream();
		fourcc(hdrl, "avih");
		le32(hdrl, 56);
		le32(hdrl, 1000000 / fps);
		le32(hdrl, max * fps);
		le32(hdrl, 0);
		le32(hdrl, 0x10);
		le32(hdrl, frames);
		le32(hdrl, 0);
		le32(hdrl, 1);
		le32(hdrl, max);
		le32(hdrl, w);
		le32(hdrl, h);
		for (int i = 0; i < 4; i++) {
			le32(hdrl, 0);
		}
		list(hdrl, "strl", strl.toByteArray());

		ByteArrayOutputStream body = new ByteArrayOutputStream();
		fourcc(body, "AVI ");
		list(body, "hdrl", hdrl.toByteArray());
		list(body, "movi", movi.toByteArray());
		fourcc(body, "idx1");
		le32(body, idx.size());
		idx.writeTo(body);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		fourcc(out, "RIFF");
		le32(out, body.size());
		body.writeTo(out);
		return out.toByteArray();
	}

	private static void list(ByteArrayOutputStream out, String type, byte[] content) {
		fourcc(out, "LIST");
		le32(out, 4 + content.length);
		fourcc(out, type);
		out.write(content, 0, content.length);
	}

	private static void fourcc(ByteArrayOutputStream out, String s) {
		for (int i = 0; i < 4; i++) {
			out.write(s.charAt(i));
		}
	}

	private static void le32(ByteArrayOutputStream out, int v) {
		out.write(v);
		out.write(v >> 8);
		out.write(v >> 16);
		out.write(v >> 24);
	}

	private static void le16(ByteArrayOutputStream out, int v) {
		out.write(v);
		out.write(v >> 8);
	}
}
