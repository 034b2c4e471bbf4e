/* Stand-in for the QQ SDK's QQToken: the token of a (never valid) QQ session. */
package com.tencent.connect.auth;

public class QQToken {

	QQToken() {
	}
}
