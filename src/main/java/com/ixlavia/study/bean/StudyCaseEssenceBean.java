package com.ixlavia.study.bean;

/**
 * A case analysis the teacher recommends (精华).
 */
public class StudyCaseEssenceBean extends StudyCaseStudentBean {
}
