/*
 * Builds HTML text for display from a BMZR_ZRBJArticleEntity. Each method joins a fixed template
 * of blue header cells and paragraphs with the entity's getter values. Those values are inserted
 * as they are, with no escaping, so any markup in them becomes part of the page. getbmzz returns
 * one field with no wrapping, and getfwsx returns a table fragment rather than a full document.
 */
package com.eldero.android.product.application.model;

import com.eldero.android.product.application.model.entity.BMZR_ZRBJArticleEntity;

public class BMZR_Article_MakeContent {
	/**
	 * Returns getJtgzsx directly, so the result is the field's raw text, not a page; the entity
	 * must be non-null.
	 */
	public static String getbmzz(BMZR_ZRBJArticleEntity entity) {
		String content = entity.getJtgzsx();
		return content;
	}

	public static String getbmbj(BMZR_ZRBJArticleEntity entity) {
		String content = "";
		// A null entity yields the empty string instead of a page.
		if (entity != null) {
			// There are four sections, each a one-cell header table followed by its field. The
			// Zzfg value sits between </br> tags where the others use <p>. String concatenation
			// turns a null field into the text "null".
			content = "\n" + "<!doctype html>\n" + "<html>\n" + "<head>\n"
					+ "<meta charset=\"utf-8\">\n" + "<title>1</title>\n"
					+ "</head>\n" + "\n"
					+ "<body style=\"padding: 10px;\">\n"
					+ "<table width=\"30%\" height=\"44\" border=\"0\">\n"
					+ "  <tbody>\n" + "    <tr>\n"
					+ "      <td width=\"30%\" align=\"center\" "
					+ "bgcolor=\"#0099cc\" "
					+ "style=\"color: #FFFFFF\" "
					+ ">管理事项</td>\n"
					+ "    </tr>\n" + "  </tbody>\n" + "</table>\n" + "<p>"
					+ entity.getGlsx() + "</p>\n"
					+ "<table width=\"30%\" height=\"44\" border=\"0\">\n"
					+ "  <tbody>\n" + "    <tr>\n"
					+ "      <td width=\"30%\" align=\"center\" "
					+ "bgcolor=\"#0099cc\" "
					+ "style=\"color: #FFFFFF\" "
					+ ">职责分工</td>\n"
					+ "    </tr>\n" + "  </tbody>\n" + "</table>\n"
					+ "</br>\n" + entity.getZzfg() + "</br>\n"
					+ "<table width=\"30%\" height=\"44\" border=\"0\">\n"
					+ "  <tbody>\n" + "    <tr>\n"
					+ "      <td width=\"30%\" align=\"center\" "
					+ "bgcolor=\"#0099cc\" "
					+ "style=\"color: #FFFFFF\" "
					+ ">相关事项</td>\n"
					+ "    </tr>\n" + "  </tbody>\n" + "</table>\n" + "\n"
					+ "<p>" + entity.getXgsx() + "</p>\n"
					+ "<table width=\"30%\" height=\"44\" border=\"0\">\n"
					+ "  <tbody>\n" + "    <tr>\n"
					+ "      <td width=\"30%\" align=\"center\" "
					+ "bgcolor=\"#0099cc\" "
					+ "style=\"color: #FFFFFF\" "
					+ ">案 例</td>\n"
					+ "    </tr>\n" + "  </tbody>\n" + "</table>\n" + "\n"
					+ "<p>" + entity.getAl() + "</p>\n" + "</body>\n"
					+ "</html>\n";
		}
		return content;
	}

	// 监管指导
	public static String getjgzd(BMZR_ZRBJArticleEntity entity) {
		// The entity must be non-null. It has four headed sections. The last header table is 50%
		// wide, and getJgfs is inserted with no <p> wrapper, followed by an empty &nbsp;
		// paragraph.
		String content = "\n" + "<!doctype html>\n" + "<html>\n" + "<head>\n"
				+ "<meta charset=\"utf-8\">\n" + "<title>1</title>\n"
				+ "</head>\n" + "\n" + "<body style=\"padding: 10px;\">\n"
				+ "<table width=\"30%\" height=\"44\" border=\"0\">\n"
				+ "  <tbody>\n" + "    <tr>\n"
				+ "      <td width=\"30%\" align=\"center\" "
				+ "bgcolor=\"#0099cc\" "
				+ "style=\"color: #FFFFFF\" "
				+ ">事项名称</td>\n" + "    </tr>\n"
				+ "  </tbody>\n" + "</table>\n" + "<p>" + entity.getSxmc()
				+ "</p>\n"
				+ "<table width=\"30%\" height=\"44\" border=\"0\">\n"
				+ "  <tbody>\n" + "    <tr>\n"
				+ "      <td width=\"30%\" align=\"center\" "
				+ "bgcolor=\"#0099cc\" "
				+ "style=\"color: #FFFFFF\" "
				+ ">监管对象</td>\n"
				+ "    </tr>\n" + "  </tbody>\n" + "</table>\n" + "\n"
				+ "<p>" + entity.getJgdx() + "</p>\n"
				+ "<table width=\"30%\" height=\"44\" border=\"0\">\n"
				+ "  <tbody>\n" + "    <tr>\n"
				+ "      <td width=\"30%\" align=\"center\" "
				+ "bgcolor=\"#0099cc\" "
				+ "style=\"color: #FFFFFF\" "
				+ ">监管内容</td>\n"
				+ "    </tr>\n" + "  </tbody>\n" + "</table>\n" + "\n"
				+ "<p>" + entity.getJgnr() + "</p>\n"
				+ "<table width=\"50%\" height=\"44\" border=\"0\">\n"
				+ "  <tbody>\n" + "    <tr>\n"
				+ "      <td width=\"50%\" align=\"center\" "
				+ "bgcolor=\"#0099cc\" "
				+ "style=\"color: #FFFFFF\" "
				+ ">监管方式、程序及措施</td>\n"
				+ "    </tr>\n" + "  </tbody>\n" + "</table>\n"
				+ entity.getJgfs() + "\n" + "<p>&nbsp;</p>\n" + "</body>\n"
				+ "</html>\n";
		return content;
	}

	// 服务事项
	public static String getfwsx(BMZR_ZRBJArticleEntity entity) {
		// Produces a fragment with no html or body element: a charset and viewport meta tag, then
		// a bordered full-width table. The table has a header row of four cells and one data row
		// of the entity's fields. getZynr has its <p> and </p> tags removed so its text sits
		// directly in the cell, and a null getZynr throws NullPointerException from replace.
		String content = "\n"
				+ "<meta charset=\"UTF-8\"/>\n"
				+ "<meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0\">\n"
				+ "\n"
				+ "\n"
				+ "<table cellspacing=\"0\" cellpadding=\"0\"  width=\"100%\" border=\"1px\">\n"
				+ "<tbody>\n" + "        \n" + "        \n" + "<tr>\n"
				+ "           \n"
				+ "           <td width=\"40%\" align=\"center\" height=\"33\">\n"
				+ "                    <strong>服务事项</strong>\n"
				+ "            </td>\n" + "                       \n"
				+ "            <td width=\"40%\" align=\"center\" >\n"
				+ "                    <strong>主要内容</strong>\n"
				+ "            </td>\n" + "        \n"
				+ "            <td width=\"30%\" align=\"center\" >\n"
				+ "                    <strong>承办机构</strong>\n"
				+ "            </td>\n"
				+ "           <td width=\"30%\" align=\"center\" >\n"
				+ "                    <strong>联系电话</strong>\n"
				+ "            </td>\n" + "       </tr>\n" + "        \n"
				+ "        \n" + "<tr>\n" + "           \n"
				+ "           <td width=\"40%\" align=\"center\" height=\"33\">\n"
				+ entity.getFwsx() + "            </td>\n"
				+ "                       \n"
				+ "            <td width=\"40%\" align=\"center\" >\n"
				+ entity.getZynr().replace("<p>", "").replace("</p>", "")
				+ "            </td>\n" + "        \n"
				+ "            <td width=\"30%\" align=\"center\" >\n"
				+ entity.getCbjg() + "            </td>\n"
				+ "             <td width=\"30%\" align=\"center\" >\n"
				+ entity.getLxdh() + "            </td>    \n"
				+ "       </tr>\n" + "</table>      ";
		return content;
	}
}
