/*
 * Builds HTML strings that show a service item's details in a web view, reading fields from a
 * BanshiJiBenEntity. Two methods lay out a summary page: they normalize most fields (an empty
 * string or the text "null" becomes 无, and numeric codes become labels), turn the phone field into
 * tel: links, and then append fixed tables of rows and bundled asset images. The other six methods
 * wrap one text field, or a given string, in a shared single-paragraph template whose style takes
 * its line height and font size from BaseConfig. No method keeps state, so any method can be
 * called in any order, and each returns a newly built string.
 */
package com.eldero.android.product.application.model;

import com.eldero.android.product.application.model.entity.BanshiJiBenEntity;
import com.eldero.android.product.config.BaseConfig;

public class BanshiContentMake {
	/**
	 * Every getter used here must return a non-null value, because equals is called directly on
	 * each result. The page shows a centred title, then a grey block with the rows agency,
	 * applicants, fees, statutory time limit and promised time limit, then rows for place and
	 * time, inquiry phone, process chart and FAQ. Field values are inserted as they are, so any
	 * HTML inside them renders as markup.
	 */
	public static String getJibenContent(BanshiJiBenEntity entity){
		String name = entity.getName();
		if(name.equals("")||name.equals("null"))
			name ="无";
		String slfw = entity.getSlfw();
		// Maps the applicant-type code to a label. For example, "2" becomes 法人 and "6" becomes
		// 个人，法人及其他组织, while "0" becomes an empty cell. Any code outside 0–6, such as "7", passes
		// through unchanged and is shown as 7.
		if(!slfw.equals("")&&!slfw.equals("null")){
			if(slfw.equals("0")){
				slfw = "";
			}else if(slfw.equals("1")){
				slfw = "个人";
			}else if(slfw.equals("2")){
				slfw = "法人";
			}else if(slfw.equals("3")){
				slfw = "个人及法人";
			}else if(slfw.equals("4")){
				slfw = "其他组织";
			}else if(slfw.equals("5")){
				slfw = "法人和其他组织";
			}else if(slfw.equals("6")){
				slfw = "个人，法人及其他组织";
			}
		}else
			slfw="无";
		String bljg = entity.getBljg();
		if(bljg.equals("")||bljg.equals("null"))
			bljg="无";
		// Starts empty because the separator branches below build the result by appending one link
		// per piece.
		String bgdh = "";
		// An empty string or the text "null" reads as 无.
		if(entity.getBgdh().equals("")||entity.getBgdh().equals("null")){
			bgdh = "无";
		}else{
			// Separators are tried in a fixed order: ';', then '、', then '/', then the full-width
			// '，'. Only the first one found is used. The first two branches split the raw text, so
			// any <p> tags stay inside the pieces. None of these characters is special in a regex,
			// so split treats each one literally.
			if(entity.getBgdh().contains(";")){
				String[] str =entity.getBgdh().split(";");
				for(int i=0;i<str.length;i++){
					// Each piece becomes a tel: link followed by a line break. For example,
					// "111;222" gives two links. "111;" gives only one, because split drops
					// trailing empty strings.
					bgdh=bgdh+"<a href=\"tel:"+str[i]+"\">"+str[i]+"</a></br>";
				}
			}else if(entity.getBgdh().contains("、")){
				String[] str =entity.getBgdh().split("、");
				for(int i=0;i<str.length;i++){
					bgdh=bgdh+"<a href=\"tel:"+str[i]+"\">"+str[i]+"</a></br>";
				}
			}else if (entity.getBgdh().replace("<p>","").replace("</p>","").contains("/")) {
				String[] str =entity.getBgdh().replace("<p>","").replace("</p>","").split("/");
				for(int i=0;i<str.length;i++){
					bgdh=bgdh+"<a href=\"tel:"+str[i]+"\">"+str[i]+"</a></br>";
				}
			}else if (entity.getBgdh().replace("<p>","").replace("</p>","").contains("，")) {
				String[] str =entity.getBgdh().replace("<p>","").replace("</p>","").split("，");
				for(int i=0;i<str.length;i++){
					bgdh=bgdh+"<a href=\"tel:"+str[i]+"\">"+str[i]+"</a></br>";
				}
			}else{
				// Reached only when no separator matched.
				if(entity.getBgdh().equals("")||entity.getBgdh().equals("null")){
					bgdh = "无";
				}else{
					// A single number becomes one link with no line break after it.
					bgdh = "<a href=\"tel:"+entity.getBgdh()+"\">"+entity.getBgdh()+"</a>";
				}
			}
		}
		// The statutory and promised time limits use the same default as the other text fields:
		// empty or "null" shows 无.
		String blsx = entity.getBlsx();
		if(blsx.equals("")||blsx.equals("null"))
			blsx="无";
		String cnqx = entity.getCnqx();
		if(cnqx.equals("")||cnqx.equals("null"))
			cnqx="无";
		String bjlx=entity.getBjlx();
		if(!bjlx.equals("")&&!bjlx.equals("null")&&!bjlx.equals("0")&&!bjlx.equals("1")&&bjlx.equals("2")){
		}
		// Fee code: empty, "null" or "0" shows 不收费 (no fee), and "1" shows 收费 (fee charged). Any
		// other value is shown unchanged.
		String sfqk = entity.getSfqk();
		if(sfqk.equals("")||sfqk.equals("null")||sfqk.equals("0"))
			sfqk = "不收费";
		else if(sfqk.equals("1"))
			sfqk = "收费";
		entity.getAppointment();
		String apppointment="";
		entity.getHandle();
		String handle="";
		// The page is assembled in one buffer, in display order. Moving an append moves that
		// section on the page.
		StringBuffer sb_html=new StringBuffer();
		sb_html.append("\n");
		sb_html.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
		sb_html.append("\n");
		sb_html.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">\n");
		sb_html.append("<head>\n");
		sb_html.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n");
		sb_html.append("<meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0\">\n");
		// This meta tag asks the web view to detect telephone numbers in the text. The explicit
		// tel: links work without it.
		sb_html.append("<meta name=\"format-detection\" content=\"telephone=yes\">\n");
		sb_html.append("<title>无标题文档</title>\n");
		sb_html.append("<style type=\"text/css\">\n");
		sb_html.append("body {\n\tmargin-left: 0px;\n\tmargin-top: 0px;\n\tmargin-right: 0px;\n\tmargin-bottom: 0px;\n}\n");
		sb_html.append("</style>\n");
		sb_html.append("</head>\n\n");
		sb_html.append("<body>\n");
		sb_html.append("<table width=\"100%\" align=\"center\" style=\"line-height:40px; height:60px; font-size:16px; font-family:'微软雅黑'; \">\n");
		sb_html.append("<tr>\n<td style=\"text-align:center; font-size:18px;font-family:'微软雅黑';\">\n"+name+"</td>\n</tr>\n</table>\n\n");
		sb_html.append("<div style=\"background:#f3f3f3; border-top:1px solid #e7e7e7; border-bottom:1px solid #e7e7e7;\">\n");
		sb_html.append("<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; color:#676767;font-family:'微软雅黑';\">\n");
		sb_html.append("<tr>\n<td style=\" text-align: left;\">实施机关</td>\n<td style=\"text-align:right;\" width=\"60%\">"+bljg+"</td>\n</tr>\n");
		sb_html.append("<tr>\n<td style=\" text-align: left;\">办事对象</td>\n<td style=\"text-align:right;\" width=\"60%\">"+slfw+"</td>\n</tr>\n");
		sb_html.append("<tr>\n<td style=\" text-align: left;\">收费情况</td>\n<td style=\"text-align:right;\" width=\"60%\">"+sfqk+"</td>\n</tr>\n");
		sb_html.append("<tr>\n<td style=\" text-align: left;\">法定期限</td>\n<td style=\"text-align:right;\" width=\"60%\">"+blsx+"</td>\n</tr>\n");
		sb_html.append("<tr>\n<td style=\" text-align: left;\">承诺期限</td>\n<td style=\"text-align:right;\" width=\"60%\">"+cnqx+"</td>\n</tr>\n");
		sb_html.append("</table>\n</div>\n");
		sb_html.append("<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid #e7e7e7; color:#676767; \">\n");
		sb_html.append("<tr onclick=\"location='http://openweb0'\">\n<td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_zb.png\" width=\"20\" height=\"20\" /></td>\n");
		sb_html.append("<td width=\"120px;\" height=\"40\">受理地点/时间</td>\n");
		sb_html.append("<td></td>\n");
		sb_html.append("<td width=\"10px;\" height=\"40\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>\n</tr>\n</table>\n");
		sb_html.append("<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid#e7e7e7; color:#676767; \">\n");
		sb_html.append("<tr>\n<td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_tel.png\" width=\"20\" height=\"20\" /></td>\n");
		// The phone row has no onclick handler. The tel: links built above sit right-aligned in a
		// nested table, and taps land on those links.
		sb_html.append("<td width=\"120px;\" height=\"40\">咨询电话</td>\n<td ><table width=\"100%\"><tr><td align=\"right\">"+ bgdh+"</td></tr></table></td><td width=\"10px;\" height=\"40\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>\n</tr>\n</table>\n");
		sb_html.append("<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑';  border-bottom: 1px solid#e7e7e7; color:#676767;\">\n");
		sb_html.append("<tr onclick=\"location='http://openweb1'\">\n<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">办理流程图</td>\n<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>\n</tr>\n");
		sb_html.append("</table>\n\n");
		sb_html.append("<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid#e7e7e7; color:#676767; \">\n");
		sb_html.append("<tr onclick=\"location='http://openweb2'\">\n<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">常见问题解答</td>\n<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>\n</tr>\n</table>\n");
		sb_html.append(apppointment);
		sb_html.append(handle);
		return sb_html.toString();
	}
	/**
	 * Returns the application conditions (sbtj) in the shared template. Empty or "null" shows 无.
	 */
	public static String getShoulitiaojian(BanshiJiBenEntity entity){
		String tiaojian = entity.getSbtj();
		if(tiaojian.equals("null")||tiaojian.equals(""))
			tiaojian ="无";
		// The template defines doZoom, which sets the font size of the div with id zoom to the
		// value given, so text size can be changed after load. BaseConfig values are concatenated
		// straight into CSS, so they must already be valid CSS values. The text sits in one
		// justified paragraph inside that div.
		String content = "<html><head>" + "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>" + "<script type=\"text/javascript\">"
				+ "function doZoom(fontSize){"
				+ " var divNode = document.getElementById('zoom');"
				+ "divNode.style.fontSize=fontSize;" + "}" + "</script>"
				+ "<style type=\"text/css\">" + "body {" + "margin: 0px;"
				+ "line-height: " + BaseConfig.GOL_TEXT_LINEHEIGHT + ";"
				+ "font-family: KannadaSangamMN;" + "font-color: #333333;"
				+ "word-wrap: break-word;" + "overflow: auto;"
				+ "background: #F6F6F6; " + "}" + "a {" + "text-decoration: none;"
				+ "}" + "* {" + "-webkit-tap-highlight-color: rgba(0,0,0,0);"
				+ "}" + "</style></head>" + "<body>"
				+ "<div id='zoom' style='" + "color: #333333;"
				+ "text-align:justify;" + "text-justify:distribute-all-lines;"
				+ "text-align-last:justify;" + "-moz-text-align-last:justify;"
				+ "-webkit-text-align-last:justify;"
				+ "position: relative;" + "width: inherit;"
				+ "font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + "; "
				+ " padding-top:8px;" 
				+ "padding-right:8px; "
				+ "padding-left: 8px; "
				+ "position: relative; "
				+ " width: inherit;" + "'>" + "<p>" +tiaojian + "</p>" + "</div>"
				+ "</body></html>";
		return content;
	}
	public static String getBanlicailiao(BanshiJiBenEntity entity){

		// Returns the required materials (blcl) in the same template, with 无 when the value is
		// empty or "null".
		String cailiao = entity.getBlcl();
		if(cailiao.equals("")||cailiao.equals("null"))
			cailiao = "无";
		String content = "<html><head>" + "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>" + "<script type=\"text/javascript\">"
				+ "function doZoom(fontSize){"
				+ " var divNode = document.getElementById('zoom');"
				+ "divNode.style.fontSize=fontSize;" + "}" + "</script>"
				+ "<style type=\"text/css\">" + "body {" + "margin: 0px;"
				+ "line-height: " + BaseConfig.GOL_TEXT_LINEHEIGHT + ";"
				+ "font-family: KannadaSangamMN;" + "font-color: #333333;"
				+ "word-wrap: break-word;" + "overflow: auto;"
				+ "background: #F6F6F6; " + "}" + "a {" + "text-decoration: none;"
				+ "}" + "* {" + "-webkit-tap-highlight-color: rgba(0,0,0,0);"
				+ "}" + "</style></head>" + "<body>"
				+ "<div id='zoom' style='" + "color: #333333;"
				+ "text-align:justify;" + "text-justify:distribute-all-lines;"
				+ "text-align-last:justify;" + "-moz-text-align-last:justify;"
				+ "-webkit-text-align-last:justify;"
				+ "position: relative;" + "width: inherit;"
				+ "font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + ";"
				+ " padding-top:8px;" 
				+ "padding-right:8px; "
				+ "padding-left: 8px; "
				+ "position: relative; "
				+ " width: inherit;" + "'>" + "<p>" + cailiao + "</p>" + "</div>"
				+ "</body></html>";
		return content;
	}
	/**
	 * Wraps the given string in the template without any defaulting. An empty string gives an
	 * empty paragraph, and a null reference is printed as the text null by string concatenation.
	 */
	public static String getjibenxingxicontent(String data){
		String content = "<html><head>" + "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>" + "<script type=\"text/javascript\">"
				+ "function doZoom(fontSize){"
				+ " var divNode = document.getElementById('zoom');"
				+ "divNode.style.fontSize=fontSize;" + "}" + "</script>"
				+ "<style type=\"text/css\">" + "body {" + "margin: 0px;"
				+ "line-height: " + BaseConfig.GOL_TEXT_LINEHEIGHT + ";"
				+ "font-family: KannadaSangamMN;" + "font-color: #333333;"
				+ "word-wrap: break-word;" + "overflow: auto;"
				+ "background: #F6F6F6; " + "}" + "a {" + "text-decoration: none;"
				+ "}" + "* {" + "-webkit-tap-highlight-color: rgba(0,0,0,0);"
				+ "}" + "</style></head>" + "<body>"
				+ "<div id='zoom' style='" + "color: #333333;"
				+ "text-align:justify;" + "text-justify:distribute-all-lines;"
				+ "text-align-last:justify;" + "-moz-text-align-last:justify;"
				+ "-webkit-text-align-last:justify;"
				+ "position: relative;" + "width: inherit;"
				+ "font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + ";"
				+ " padding-top:8px;" 
				+ "padding-right:8px; "
				+ "padding-left: 8px; "
				+ "position: relative; "
				+ " width: inherit;" + "'>" + "<p>" + data + "</p>" + "</div>"
				+ "</body></html>";
		return content;
	}
	
	/**
	 * The same template as the method above, without the viewport meta tag, so the page keeps the
	 * web view's default viewport. It also does no defaulting of data.
	 */
	public static String getjibenxingxicontent1(String data){
		String content = "<html><head>" 
				+ "<script type=\"text/javascript\">"
				+ "function doZoom(fontSize){"
				+ " var divNode = document.getElementById('zoom');"
				+ "divNode.style.fontSize=fontSize;" + "}" + "</script>"
				+ "<style type=\"text/css\">" + "body {" + "margin: 0px;"
				+ "line-height: " + BaseConfig.GOL_TEXT_LINEHEIGHT + ";"
				+ "font-family: KannadaSangamMN;" + "font-color: #333333;"
				+ "word-wrap: break-word;" + "overflow: auto;"
				+ "background: #F6F6F6; " + "}" + "a {" + "text-decoration: none;"
				+ "}" + "* {" + "-webkit-tap-highlight-color: rgba(0,0,0,0);"
				+ "}" + "</style></head>" + "<body>"
				+ "<div id='zoom' style='" + "color: #333333;"
				+ "text-align:justify;" + "text-justify:distribute-all-lines;"
				+ "text-align-last:justify;" + "-moz-text-align-last:justify;"
				+ "-webkit-text-align-last:justify;"
				+ "position: relative;" + "width: inherit;"
				+ "font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + ";"
				+ " padding-top:8px;" 
				+ "padding-right:8px; "
				+ "padding-left: 8px; "
				+ "position: relative; "
				+ " width: inherit;" + "'>" + "<p>" + data + "</p>" + "</div>"
				+ "</body></html>";
		return content;
	}
	
	
	//本地办事信息HTML  简易程序
	public static String getJibenContent1(BanshiJiBenEntity entity){
		// A variant summary page. It normalizes the title, applicant type and agency as
		// getJibenContent does, and adds a simple-procedure flag and the prosecution period (zsq).
		// It lists phone numbers as list items, and its rows are agency, simple procedure,
		// applicants and prosecution period, followed by the process-chart, FAQ and phone rows.
		String name = entity.getName();
		if(name.equals("")||name.equals("null"))
			name ="无";
		String slfw = entity.getSlfw();
		if(!slfw.equals("")&&!slfw.equals("null")){
			if(slfw.equals("0")){
				slfw = "";
			}else if(slfw.equals("1")){
				slfw = "个人";
			}else if(slfw.equals("2")){
				slfw = "法人";
			}else if(slfw.equals("3")){
				slfw = "个人及法人";
			}else if(slfw.equals("4")){
				slfw = "其他组织";
			}else if(slfw.equals("5")){
				slfw = "法人和其他组织";
			}else if(slfw.equals("6")){
				slfw = "个人，法人及其他组织";
			}
		}else
			slfw="无";
		String bljg = entity.getBljg();
		if(bljg.equals("")||bljg.equals("null"))
			bljg="无";
		String sfcf = entity.getSfcf();
		// Because the checks are written as "x".equals(sfcf), a null sfcf does not throw. Tracing
		// the cases: "1", "" and "null" show 是 (yes), while "0", any other text, or null make all
		// three negations true and show 否 (no).
		if(!"".equals(sfcf)&&!"null".equals(sfcf)&&!"1".equals(sfcf)){
			sfcf = "否";
		}else{
			sfcf = "是";
		}
		String bgdh = "";
		// An empty string or the text "null" reads as 无.
		if(entity.getBgdh().equals("")||entity.getBgdh().equals("null")){
			// Wrapped in <li> because the phone value is placed inside a <ul>, so even the 无 case
			// must be a list item.
			bgdh = "<li>无</li>";
		}else{
			if(entity.getBgdh().contains(";")){
				String[] str =entity.getBgdh().split(";");
				for(int i=0;i<str.length;i++){
					// Each piece is its own list item. The list already puts every item on a new
					// line, so no break tag is added after it.
					bgdh=bgdh+"<li><a href=\"tel:"+str[i]+"\">"+str[i]+"</a></li>";
				}
			}else if(entity.getBgdh().contains("、")){
				String[] str =entity.getBgdh().split("、");
				for(int i=0;i<str.length;i++){
					bgdh=bgdh+"<li><a href=\"tel:"+str[i]+"\">"+str[i]+"</a></li>";
				}
			}else if (entity.getBgdh().replace("<p>","").replace("</p>","").contains("/")) {
				String[] str =entity.getBgdh().replace("<p>","").replace("</p>","").split("/");
				for(int i=0;i<str.length;i++){
					bgdh=bgdh+"<li><a href=\"tel:"+str[i]+"\">"+str[i]+"</a></li>";
				}
			}else if (entity.getBgdh().replace("<p>","").replace("</p>","").contains("，")) {
				String[] str =entity.getBgdh().replace("<p>","").replace("</p>","").split("，");
				for(int i=0;i<str.length;i++){
					bgdh=bgdh+"<li><a href=\"tel:"+str[i]+"\">"+str[i]+"</a></li>";
				}
			}else{
				if(entity.getBgdh().equals("")||entity.getBgdh().equals("null")){
					bgdh = "<li>无</li>";
				}else{
					bgdh = "<li><a href=\"tel:"+entity.getBgdh()+"\">"+entity.getBgdh()+"</a></li>";
				}
			}
		}
		// Unlike the other fields, zsq is not defaulted. An empty value leaves the cell blank, and
		// a null reference is printed as the text null.
		String zsq = entity.getZsq();		
		StringBuffer sb_html=new StringBuffer();
		sb_html.append("\n");
		sb_html.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
		sb_html.append("\n");
		sb_html.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">\n");
		sb_html.append("<head>\n");
		sb_html.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n");
		sb_html.append("<meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0\">\n");
		sb_html.append("<meta name=\"format-detection\" content=\"telephone=yes\">\n");
		sb_html.append("<title>无标题文档</title>\n");
		sb_html.append("<style type=\"text/css\">\n");
		sb_html.append("body {\n\tmargin-left: 0px;\n\tmargin-top: 0px;\n\tmargin-right: 0px;\n\tmargin-bottom: 0px;\n}\n");
		sb_html.append("</style>\n");
		sb_html.append("</head>\n\n");
		sb_html.append("<body>\n");
		sb_html.append("<table width=\"100%\" align=\"center\" style=\"line-height:40px; height:60px; font-size:16px; font-family:'微软雅黑'; \">\n");
		sb_html.append("<tr>\n<td style=\"text-align:center; font-size:18px;font-family:'微软雅黑';\">\n"+name+"</td>\n</tr>\n</table>\n\n");
		sb_html.append("<div style=\"background:#f3f3f3; border-top:1px solid #e7e7e7; border-bottom:1px solid #e7e7e7;\">\n");
		sb_html.append("<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; color:#676767;font-family:'微软雅黑';\">\n");
		sb_html.append("<tr>\n<td style=\" text-align: left;\">实施机关</td>\n<td style=\"text-align:right;\" width=\"60%\">"+bljg+"</td>\n</tr>\n");				
		// Row for whether the simple punishment procedure can apply, showing the 是 or 否 value
		// derived above.
		sb_html.append("<tr>\n<td style=\" text-align: left;\">是否可以适用处罚简易程序</td>\n<td style=\"text-align:right;\" width=\"60%\">"+sfcf+"</td>\n</tr>\n");		
		sb_html.append("<tr>\n<td style=\" text-align: left;\">办事对象</td>\n<td style=\"text-align:right;\" width=\"60%\">"+slfw+"</td>\n</tr>\n");
		sb_html.append("<tr>\n<td style=\" text-align: left;\">追诉期</td>\n<td style=\"text-align:right;\" width=\"60%\">"+zsq+"</td>\n</tr>\n");
		sb_html.append("</table>\n</div>\n");
		sb_html.append("<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑';  border-bottom: 1px solid#e7e7e7; color:#676767;\">\n");
		sb_html.append("<tr onclick=\"location='http://openweb1'\">\n<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">办理流程图</td>\n<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>\n</tr>\n");
		sb_html.append("</table>\n\n");
		sb_html.append("<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid#e7e7e7; color:#676767; \">\n");
		sb_html.append("<tr onclick=\"location='http://openweb2'\">\n<td width=\"120px;\" height=\"40\" style=\"text-align:left;\">常见问题解答</td>\n<td width=\"10px;\" height=\"40\" style=\"text-align:right;\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>\n</tr>\n</table>\n");
		// In this layout the phone table comes last, after the process-chart and FAQ rows. Its
		// numbers sit in a <ul> with list markers turned off.
		sb_html.append("<table width=\"94%\" align=\"center\" style=\"line-height:40px; height:40px; font-size:16px; font-family:'微软雅黑'; border-bottom: 1px solid #e7e7e7; color:#676767; \">\n");
		sb_html.append("<tr height=\"40\">\n");
		sb_html.append("<td width=\"30\" height=\"40\"><img src=\"file:///android_asset/zjzw_tel.png\" width=\"20\" height=\"20\" /></td>\n");
		sb_html.append("<td width=\"120px;\" height=\"40\">咨询电话</td>\n<td height=\"40\"  align=\"right\"><ul style=\"list-style:none\">"+ bgdh+"</ul></td><td width=\"10px;\" height=\"40\"><img src=\"file:///android_asset/zjzw_jt.png\" width=\"12\" height=\"20\" /></td>\n</tr>\n</table>\n");
		return sb_html.toString();
	}
	public static String getZiyouliangcai(BanshiJiBenEntity entity){
		// Returns the discretionary standard (clbz) in the shared template, with 无 when it is
		// empty or "null".
		String biaozhun = entity.getClbz();
		if(biaozhun.equals("")||biaozhun.equals("null"))
			biaozhun = "无";
		String content = "<html><head>" + "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>" + "<script type=\"text/javascript\">"
				+ "function doZoom(fontSize){"
				+ " var divNode = document.getElementById('zoom');"
				+ "divNode.style.fontSize=fontSize;" + "}" + "</script>"
				+ "<style type=\"text/css\">" + "body {" + "margin: 0px;"
				+ "line-height: " + BaseConfig.GOL_TEXT_LINEHEIGHT + ";"
				+ "font-family: KannadaSangamMN;" + "font-color: #333333;"
				+ "word-wrap: break-word;" + "overflow: auto;"
				+ "background: #F6F6F6; " + "}" + "a {" + "text-decoration: none;"
				+ "}" + "* {" + "-webkit-tap-highlight-color: rgba(0,0,0,0);"
				+ "}" + "</style></head>" + "<body>"
				+ "<div id='zoom' style='" + "color: #333333;"
				+ "text-align:justify;" + "text-justify:distribute-all-lines;"
				+ "text-align-last:justify;" + "-moz-text-align-last:justify;"
				+ "-webkit-text-align-last:justify;"
				+ "position: relative;" + "width: inherit;"
				+ "font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + ";"
				+ " padding-top:8px;" 
				+ "padding-right:8px; "
				+ "padding-left: 8px; "
				+ "position: relative; "
				+ " width: inherit;" + "'>" + "<p>" + biaozhun + "</p>" + "</div>"
				+ "</body></html>";
		return content;
	}
	public static String getFalvyiju(BanshiJiBenEntity entity){
		// Returns the legal basis (fdyj) in the shared template, with 无 when it is empty or
		// "null". Any HTML in the value is kept and rendered.
		String fdyj = entity.getFdyj();
		if(fdyj.equals("")||fdyj.equals("null"))
			fdyj = "无";
		String content = "<html><head>" + "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>" + "<script type=\"text/javascript\">"
				+ "function doZoom(fontSize){"
				+ " var divNode = document.getElementById('zoom');"
				+ "divNode.style.fontSize=fontSize;" + "}" + "</script>"
				+ "<style type=\"text/css\">" + "body {" + "margin: 0px;"
				+ "line-height: " + BaseConfig.GOL_TEXT_LINEHEIGHT + ";"
				+ "font-family: KannadaSangamMN;" + "font-color: #333333;"
				+ "word-wrap: break-word;" + "overflow: auto;"
				+ "background: #F6F6F6; " + "}" + "a {" + "text-decoration: none;"
				+ "}" + "* {" + "-webkit-tap-highlight-color: rgba(0,0,0,0);"
				+ "}" + "</style></head>" + "<body>"
				+ "<div id='zoom' style='" + "color: #333333;"
				+ "text-align:justify;" + "text-justify:distribute-all-lines;"
				+ "text-align-last:justify;" + "-moz-text-align-last:justify;"
				+ "-webkit-text-align-last:justify;"
				+ "position: relative;" + "width: inherit;"
				+ "font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + ";"
				+ " padding-top:8px;" 
				+ "padding-right:8px; "
				+ "padding-left: 8px; "
				+ "position: relative; "
				+ " width: inherit;" + "'>" + "<p>" + fdyj + "</p>" + "</div>"
				+ "</body></html>";
		return content;
	}
}
