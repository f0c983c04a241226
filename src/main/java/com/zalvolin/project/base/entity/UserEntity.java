/*
 * Signed-in user; id goes into updateUser and user_tel holds the bound phone.
 */
package com.zalvolin.project.base.entity;

public class UserEntity {
	public String id;
	public String user_tel;
}
