/*
 * Friend row data; field names match the JSON keys so fastjson fills them.
 */
package com.zalvolin.project.base.entity;

public class FriendEntity {
	public String id;
	public String user_header;
	public String nick_name;
	public String fight_record_num;
	public String create_time;
}
