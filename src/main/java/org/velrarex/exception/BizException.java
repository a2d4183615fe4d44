/*
 * Unchecked exception that is always built from both a message and the underlying cause.
 */
package org.velrarex.exception;

/**
 * 业务异常, 其消息直接显示给用户.
 */
public class BizException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BizException(String message, Throwable cause) {
		super(message, cause);
	}

}
